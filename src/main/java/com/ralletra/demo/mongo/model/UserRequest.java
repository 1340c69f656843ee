/*
 * A mutable bean with the user fields a caller supplies. It matches UserData except that it has no
 * id field, so a value of this type cannot carry a storage id.
 */
package com.ralletra.demo.mongo.model;

public class UserRequest {
	private String userId;
	private String userFirstName;
	private String userLastName;
	/**
	 * Address is the one field the tests sometimes leave out of request bodies.
	 */
	private String address;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserFirstName() {
		return userFirstName;
	}

	public void setUserFirstName(String userFirstName) {
		this.userFirstName = userFirstName;
	}

	public String getUserLastName() {
		return userLastName;
	}

	public void setUserLastName(String userLastName) {
		this.userLastName = userLastName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
