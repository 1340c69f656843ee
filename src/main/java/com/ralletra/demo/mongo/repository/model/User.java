/*
 * A Spring Data MongoDB entity for a user, stored as a document through @Document with the default
 * collection mapping. Its fields match UserData's one for one.
 */
package com.ralletra.demo.mongo.repository.model;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
public class User {
	@Id
	private String id;
	/**
	 * This is an ordinary field rather than the key, so nothing in this mapping stops two
	 * documents from sharing a userId.
	 */
	private String userId;
	private String userFirstName;
	private String userLastName;
	private String address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
