/*
 * Converts between the request and response models and the stored User documents, reading and
 * writing only through the repository. Lookups copy each stored User field by field into a
 * UserData. Creation saves a new User with no id set. An update rewrites every document that
 * shares the request's userId, using the request's names and address.
 */
package com.ralletra.demo.mongo.service;

import com.ralletra.demo.mongo.model.UserData;
import com.ralletra.demo.mongo.model.UserRequest;
import com.ralletra.demo.mongo.model.UserResponse;
import com.ralletra.demo.mongo.repository.UserRepository;
import com.ralletra.demo.mongo.repository.model.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
public class MongoDBDemoService {

	@Autowired
	private MongoTemplate mongoTemplate;

	@Autowired
	private UserRepository userRepository;

	public UserResponse getAllUserData() {
		UserResponse response = new UserResponse();
		List<UserData> users = new ArrayList<>();

		userRepository.findAll().forEach(u -> {

			UserData uData = new UserData();
			uData.setId(u.getId());
			uData.setUserId(u.getUserId());
			uData.setUserFirstName(u.getUserFirstName());
			uData.setUserLastName(u.getUserLastName());
			uData.setAddress(u.getAddress());
			users.add(uData);
		});
		response.setUsers(users);
		return response;
	}

	public UserResponse getUserData(String userId, String userName) throws Exception {

		List<User> userList = null;

		// isNotEmpty treats null and "" alike, so an empty userId falls through to the name
		// search, and userId takes priority when both are present.
		if (StringUtils.isNotEmpty(userId)) {
			userList = userRepository.findByUserId(userId);
		} else if (StringUtils.isNotEmpty(userName)) {
			userList = userRepository.findByUserFirstName(userName);
		} else {
			// Reached only when both inputs are null or empty; the controller rethrows this
			// checked exception.
			throw new Exception("Insufficient input");
		}

		UserResponse response = new UserResponse();
		List<UserData> users = new ArrayList<>();

		userList.forEach(u -> {

			UserData uData = new UserData();
			uData.setId(u.getId());
			uData.setUserId(u.getUserId());
			uData.setUserFirstName(u.getUserFirstName());
			uData.setUserLastName(u.getUserLastName());
			uData.setAddress(u.getAddress());
			users.add(uData);
		});
		response.setUsers(users);
		return response;
	}

	public void deleteUserById(String userId) {
		userRepository.deleteByUserId(userId);
	}

	public void deleteAll() {
		userRepository.deleteAll();
	}

	public void addUser(UserRequest user) {

		User newUser = new User();

		newUser.setUserId(user.getUserId());
		newUser.setUserFirstName(user.getUserFirstName());
		newUser.setUserLastName(user.getUserLastName());
		newUser.setAddress(user.getAddress());

		userRepository.save(newUser);
	}

	public void updateUser(UserRequest userReq) throws Exception {
		// Targets are matched by userId, not by document id, so all documents sharing that userId
		// are updated together.
		List<User> userList = userRepository.findByUserId(userReq.getUserId());

		if (userList == null || userList.isEmpty()) {

			throw new Exception("No Users found");
		}

		List<User> updatedList = new ArrayList<>();

		userList.forEach(u -> {

			User user = new User();
			// Carrying over the existing document id makes saveAll replace the stored document
			// instead of inserting a new one. Names and address come only from the request, so a
			// field missing there replaces the stored value.
			user.setId(u.getId());
			user.setUserId(u.getUserId());
			user.setUserFirstName(userReq.getUserFirstName());
			user.setUserLastName(userReq.getUserLastName());
			user.setAddress(userReq.getAddress());

			updatedList.add(user);

		});

		userRepository.saveAll(updatedList);
	}
}
