package in.obvenia.passenger.service;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored auth token to every request as the header tokenKey: token. With no token (not
 * signed in yet) the request goes out unchanged.
 */
public class TokenInterceptor implements Interceptor {

    private final String tokenKey;
    private final String token;

    public TokenInterceptor(String tokenKey, String token) {
        this.tokenKey = tokenKey;
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (token != null) {
            request = request.newBuilder().header(tokenKey, token).build();
        }
        return chain.proceed(request);
    }
}
