/*
 * Starts the whole Spring Boot application against an in-memory MongoDB server and drives the user
 * endpoints through MockMvc. The server is bound once, when the class loads, and its port is
 * registered as spring.data.mongodb.port before the context is built. Before each test the store
 * is emptied and two users are added: u1 with no address, and u2 living at Bletchley. Every test
 * therefore starts from the same two records.
 */
package com.ralletra.demo.mongo;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

@SpringBootTest
@AutoConfigureMockMvc
class MongoDBDemoApplicationTests {

	/**
	 * Calling bind() with no arguments picks a free local port. The field is static so the server
	 * is running before the property method below reads the port.
	 */
	static InetSocketAddress mongoAddress = new MongoServer(new MemoryBackend()).bind();

	@DynamicPropertySource
	static void mongoPort(DynamicPropertyRegistry registry) {
		// The supplier is read when the context starts, so the application connects to the
		// in-memory server instead of the default port.
		registry.add("spring.data.mongodb.port", mongoAddress::getPort);
	}

	@Autowired
	MockMvc mvc;

	@BeforeEach
	void addTwoUsers() throws Exception {
		// The test context and the in-memory server are shared across tests, so data added or
		// deleted by an earlier test would leak in without this clearing step.
		mvc.perform(delete("/user/delete/all")).andExpect(status().isOk());
		post("/user/add", "{\"userId\":\"u1\",\"userFirstName\":\"Ada\",\"userLastName\":\"Lovelace\"}");
		post("/user/add", "{\"userId\":\"u2\",\"userFirstName\":\"Alan\",\"userLastName\":\"Turing\",\"address\":\"Bletchley\"}");
	}

	/**
	 * Any status other than 200 fails the calling test.
	 */
	void post(String url, String json) throws Exception {
		mvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json)).andExpect(status().isOk());
	}

	ResultActions search(String url) throws Exception {
		return mvc.perform(get(url)).andExpect(status().isOk());
	}

	@Test
	void addedUsersAreListed() throws Exception {
		// Only u2 has an address, so filtering on u2 yields exactly one address.
		search("/user/search/all").andExpect(jsonPath("$.users[*].userId", containsInAnyOrder("u1", "u2")))
				.andExpect(jsonPath("$.users[*].userLastName", containsInAnyOrder("Lovelace", "Turing")))
				.andExpect(jsonPath("$.users[?(@.userId=='u2')].address", contains("Bletchley")));
	}

	@Test
	void searchByUserIdOrFirstName() throws Exception {
		search("/user/search?byUserId=u2").andExpect(jsonPath("$.users[*].userFirstName", contains("Alan")));
		search("/user/search?byUserFirstName=Ada").andExpect(jsonPath("$.users[*].userId", contains("u1")));
		// Given both parameters, the result is empty even though Ada exists, because the userId u9
		// does not match her.
		search("/user/search?byUserId=u9&byUserFirstName=Ada").andExpect(jsonPath("$.users", empty()));
	}

	@Test
	void searchWithNeitherParameterFails() {
		// The handler's exception escapes perform wrapped, so its message is read from the cause.
		Exception e = assertThrows(Exception.class, () -> mvc.perform(get("/user/search")));
		assertEquals("Insufficient input", e.getCause().getMessage());
	}

	@Test
	void updateReplacesTheUser() throws Exception {
		// An update keyed by an existing userId replaces all of u1's fields and adds no third
		// user.
		post("/user/update", "{\"userId\":\"u1\",\"userFirstName\":\"Augusta\",\"userLastName\":\"King\",\"address\":\"London\"}");
		search("/user/search/all").andExpect(jsonPath("$.users[*].userId", containsInAnyOrder("u1", "u2")))
				.andExpect(jsonPath("$.users[?(@.userId=='u1')].address", contains("London")))
				.andExpect(jsonPath("$.users[?(@.userId=='u1')].userFirstName", contains("Augusta")))
				.andExpect(jsonPath("$.users[?(@.userId=='u1')].userLastName", contains("King")))
				.andExpect(jsonPath("$.users[?(@.userId=='u2')].userFirstName", contains("Alan")));
	}

	@Test
	void deleteByUserIdThenAll() throws Exception {
		// Single-user deletion uses /user with a query parameter, not the /user/delete/all path
		// used below.
		mvc.perform(delete("/user?byUserId=u1")).andExpect(status().isOk());
		search("/user/search/all").andExpect(jsonPath("$.users[*].userId", contains("u2")));
		mvc.perform(delete("/user/delete/all")).andExpect(status().isOk());
		search("/user/search/all").andExpect(jsonPath("$.users", empty()));
	}
}
