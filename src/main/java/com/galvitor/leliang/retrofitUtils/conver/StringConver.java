/*
 * Holds a Retrofit converter factory that reads a whole response body into a String for service
 * methods declared to return String.
 */
package com.galvitor.leliang.retrofitUtils.conver;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回类型为String时直接取响应体，其他类型交给后面的转换器
 */
public class StringConver {

    public static class StringConverterFactory extends Converter.Factory {

        public static StringConverterFactory create() {
            return new StringConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        return value.string();
                    }
                };
            }
            // Returning null tells Retrofit this factory cannot handle the type, so Retrofit tries
            // the next registered converter factory.
            return null;
        }
    }
}
