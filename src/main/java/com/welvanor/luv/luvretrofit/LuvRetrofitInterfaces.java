/*
 * Declares the Retrofit endpoints used against the base URL built in LuvRetrofitClient. The paths
 * have no leading slash, so each resolves under the "/api/v1/" prefix. The form-encoded methods
 * send their parameters as POST form fields under the exact server field names. The other methods
 * POST with no body.
 */
package com.welvanor.luv.luvretrofit;

import com.welvanor.luv.fourKModule.model.ForKModel;
import com.welvanor.luv.luv_model.LuvModel_Video_List;
import com.welvanor.luv.luv_model.allquotes.AllQuotesModel;
import com.welvanor.luv.luv_model.dashboardmodel.Dashboard;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LuvRetrofitInterfaces {
    @POST("dashboard")
    Call<Dashboard> getDashboard();
    @FormUrlEncoded
    @POST("get-all-quotes")
    Call<AllQuotesModel> getAllQuotes(@Field("Cat_Id") int catId, @Field("quotes_loaded_ids") String quotes_loaded_ids);

    @FormUrlEncoded
    @POST("get-cat-templates-pagination")
    Call<LuvModel_Video_List> getCatTemplatesPagination(@Field("app_name") String appName, @Field("sort_by") String sortBy, @Field("cat_id") int catId, @Field("video_loaded_ids") String video_loaded_ids);

    @FormUrlEncoded
    @POST("get-favorite-templates")
    Call<LuvModel_Video_List> getFavoriteTemplates(@Field("app_name") String appName, @Field("favorite_template_ids") String favorite_template_ids);


    /**
     * Returns the Dashboard type from the luv_model.dashboard package, written fully qualified
     * because the imported Dashboard is a different class.
     */
    @POST("get-dashboard-template")
    Call<com.welvanor.luv.luv_model.dashboard.Dashboard> getDashboardTemplate();

    @FormUrlEncoded
    @POST("get-4k-cat-templates-pagination")
    Call<ForKModel> get4kCatTemplatesPagination(@Field("sort_by") String sortBy, @Field("cat_id") int catId, @Field("video_loaded_ids") String video_loaded_ids);


    @POST("get-4k-templates")
    Call<ForKModel> get4kTemplates();

    /**
     * Call<Void> means any response body is discarded; callers only learn success or failure.
     */
    @FormUrlEncoded
    @POST("increment-created-count-4k")
    Call<Void> incrementCreatedCount4k(@Field("video_id") int video_id);

}
