/*
 * Fetches forum circle tags by a parameterless GET into an IssueForumCircleTagEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.IssueForumCircleTagEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IssueForumCircleTagService {

    @GET("home/forum/forun_name")
    Call<IssueForumCircleTagEntity> getCircleTagData();
}
