package com.dorlador.app.test.api.model;

// Element type of the sample GitHubService.getRepos, which nothing calls.
public class Org {
}
