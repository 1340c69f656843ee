/*
 * Exposes HTTP endpoints for listing, searching, adding, updating and deleting user records, each
 * passing its input straight to the injected service and answering 200 OK. The search endpoints
 * return the service's UserResponse as JSON, while the write and delete endpoints send an empty
 * body. Exceptions from the service propagate out of the handlers rather than being mapped to a
 * status here.
 */
package com.ralletra.demo.mongo.controller;

import com.ralletra.demo.mongo.model.UserRequest;
import com.ralletra.demo.mongo.model.UserResponse;
import com.ralletra.demo.mongo.service.MongoDBDemoService;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MongoDBDemoController {
	private MongoDBDemoService mongoDBDemoService;

	/**
	 * With a single constructor, Spring supplies the service bean without needing an annotation.
	 */
	public MongoDBDemoController(MongoDBDemoService mongoDBDemoService) {
		this.mongoDBDemoService = mongoDBDemoService;
	}

	@GetMapping(value = "/user/search/all", produces = MediaType.APPLICATION_JSON_VALUE)
	ResponseEntity<UserResponse> searchAllUsers() {

		UserResponse response = mongoDBDemoService.getAllUserData();
		return new ResponseEntity<UserResponse>(response, HttpStatus.OK);
	}

	@GetMapping(value = "/user/search", produces = MediaType.APPLICATION_JSON_VALUE)
	ResponseEntity<UserResponse> searchUserById(@RequestParam(required = false) String byUserId, @RequestParam(required = false) String byUserFirstName) throws Exception {

		// Both parameters are optional, but the service throws when both are missing or empty; if
		// both are given, the id wins, so byUserId=7&byUserFirstName=Ann searches by id 7 only.
		UserResponse response = mongoDBDemoService.getUserData(byUserId, byUserFirstName);
		return new ResponseEntity<UserResponse>(response, HttpStatus.OK);
	}

	@PostMapping(value = "/user/add", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)	
	ResponseEntity<UserResponse> addUser(@RequestBody UserRequest user) {

		mongoDBDemoService.addUser(user);
		
		// The UserResponse type parameter stays empty; only the status is sent.
		return new ResponseEntity<>(HttpStatus.OK);
	}
	
	@PostMapping(value = "/user/update", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)	
	ResponseEntity<UserResponse> updateUser(@RequestBody UserRequest user) throws Exception{

		mongoDBDemoService.updateUser(user);
		
		return new ResponseEntity<>(HttpStatus.OK);
	}
	

	@DeleteMapping(value = "/user", produces = MediaType.APPLICATION_JSON_VALUE)
	ResponseEntity<UserResponse> deleteUserById(@RequestParam String byUserId) {

		mongoDBDemoService.deleteUserById(byUserId);
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@DeleteMapping(value = "/user/delete/all", produces = MediaType.APPLICATION_JSON_VALUE)
	ResponseEntity<UserResponse> deleteAll() {

		mongoDBDemoService.deleteAll();

		return new ResponseEntity<>(HttpStatus.OK);
	}
}
