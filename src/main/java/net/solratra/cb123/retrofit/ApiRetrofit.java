package net.solratra.cb123.retrofit;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import net.solratra.cb123.BuildConfig;
import net.solratra.cb123.common.CommonConfigs;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.retrofit.exception.ApiException;
import net.solratra.cb123.utils.CmLog;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Every service POSTs a BaseRequest as JSON and declares the payload
 * it wants; the server answers with the envelope {code, msg, data, apiVer}, which the converter
 * below unwraps. The base URL is the system property cb123.baseUrl, else CB123_BASE_URL.
 */
public class ApiRetrofit {

    private static final String TAG = "ApiRetrofit";

    private static ApiRetrofit instance;

    private final Retrofit retrofit;

    private ApiRetrofit() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (BuildConfig.IS_LOG) {
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    CmLog.e(TAG, request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                }
            });
        }
        // put() keeps its map in paramMap and also in param, which is what is sent.
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass() == BaseRequest.class && f.getName().equals("paramMap");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cb123.baseUrl", CommonConfigs.CB123_BASE_URL))
                .client(client.build())
                .addConverterFactory(new EnvelopeConverterFactory(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Requests go out as plain Gson JSON. An answer whose code is not NETWORK_SUCCESS_CODE becomes
     * an ApiException. A declared BaseResponse gets the whole envelope, any other type is read from
     * data; a null data gives an empty list or an empty object, since RxJava cannot emit null.
     */
    private static class EnvelopeConverterFactory extends Converter.Factory {
        private static final Type ENVELOPE = new TypeToken<BaseResponse<JsonElement>>() {
        }.getType();

        private final Gson gson;
        private final GsonConverterFactory requestFactory;

        EnvelopeConverterFactory(Gson gson) {
            this.gson = gson;
            this.requestFactory = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            final Class<?> rawType = TypeToken.get(type).getRawType();
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    String json;
                    try {
                        json = value.string();
                    } finally {
                        value.close();
                    }
                    BaseResponse<JsonElement> envelope = gson.fromJson(json, ENVELOPE);
                    if (envelope.code != CommonConfigs.NETWORK_SUCCESS_CODE) {
                        throw new ApiException(envelope.code, envelope.msg);
                    }
                    if (rawType == BaseResponse.class) {
                        return gson.fromJson(json, type);
                    }
                    JsonElement data = envelope.data;
                    if (data == null || data.isJsonNull()) {
                        data = Collection.class.isAssignableFrom(rawType) ? new JsonArray() : new JsonObject();
                    }
                    return gson.fromJson(data, type);
                }
            };
        }
    }
}
