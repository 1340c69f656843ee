/*
 * Spring Data derives the Mongo queries for the id methods from their names, while the first-name
 * lookup uses an explicit JSON query matching userFirstName to the first argument.
 */
package com.ralletra.demo.mongo.repository;

import com.ralletra.demo.mongo.repository.model.User;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;

public interface UserRepository extends MongoRepository<User, String> {

	public List<User> findByUserId(String id);

	public void deleteByUserId(String id);

	@Query("{'userFirstName' : ?0}")
	public List<User> findByUserFirstName(String userFirstName);
}
