/*
 * Declares a Retrofit call that asynchronously fetches an organisation's repository list and
 * delivers parsed Org objects to the callback.
 */
package com.dorlador.app.test.api;

import com.dorlador.app.test.api.model.Org;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GitHubService {
    @GET("/orgs/{org}/repos")
    void getRepos(@Path("org") String org, Callback<List<Org>> callback);
}
