/*
 * Starts the Spring Boot application, scanning components under the demo mongo package and
 * building Mongo repository implementations only from the repository subpackage.
 */
package com.ralletra.demo.mongo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@SpringBootApplication
@ComponentScan(basePackages = "com.ralletra.demo.mongo")
@EnableMongoRepositories(basePackages = "com.ralletra.demo.mongo.repository")
public class MongoDBDemoApplication {

	public static void main(String[] args) {
		SpringApplication.run(MongoDBDemoApplication.class, args);
	}

}
