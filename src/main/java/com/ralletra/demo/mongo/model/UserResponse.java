/*
 * Wraps a list of UserData under a single users property.
 */
package com.ralletra.demo.mongo.model;

import java.util.List;

public class UserResponse {
	private List<UserData> users;

	public List<UserData> getUsers() {
		return users;
	}

	public void setUsers(List<UserData> users) {
		this.users = users;
	}
}
