/*
 * Builds a new Retrofit EduCloudApi on each call, pointed at Config.API_URL. getBizApi reads the
 * token once, when it builds the API. An API object built before a sign-in or logout keeps sending
 * the token it read.
 */
package com.nd.hy.android.educloud.service.biz;

import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.service.auth.AuthProvider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class EduCloudService {

    public static EduCloudApi getApi() {
        return createApi(null);
    }

    /** The API as the signed-in user, whose access token each call sends. */
    public static EduCloudApi getBizApi() {
        return createApi(AuthProvider.INSTANCE.getUserAccessToken());
    }

    private static EduCloudApi createApi(final String accessToken) {
        return new RestAdapter.Builder().setEndpoint(Config.API_URL).setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // A null token, from getApi or for a visitor, adds no accessToken header.
                if (accessToken != null) {
                    request.addHeader("accessToken", accessToken);
                }
            }
        }).build().create(EduCloudApi.class);
    }
}
