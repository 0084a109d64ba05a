/*
 * Room type converters that store four kinds of ImageTaskResp list as JSON text and read them
 * back, with one to-JSON method and one from-JSON method for each element type. Each call builds a
 * new Moshi with KotlinJsonAdapterFactory, so element classes are read through Kotlin reflection.
 * It then asks for a List adapter of the element type through Types.newParameterizedType. Room
 * picks a converter by its parameter and return types, so a column needs both directions to be
 * written and read.
 */
package com.braravio.datafactory.data.db;

import androidx.room.TypeConverter;

import com.braravio.datafactory.bean.ImageTaskResp;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;
import java.util.List;

/**
 * 类型转换器
 */
public final class Converters {

    @TypeConverter
    public final String questionListToJson(List<ImageTaskResp.Question> list) {
        // A new Moshi and adapter are built on every call; nothing is cached between calls.
        return (new Moshi.Builder().add(new KotlinJsonAdapterFactory())
                .build())
                .adapter(
                        Types.newParameterizedType(
                                List.class, ImageTaskResp.Question.class
                        )
                )
                .toJson(list);
    }

    @TypeConverter
    public final String answerListToJson(List<ImageTaskResp.QuestionAnswer> list) {
        // Same steps as questionListToJson, with QuestionAnswer as the element type.
        return (new Moshi.Builder().add(new KotlinJsonAdapterFactory()))
                .build()
                .adapter(Types.newParameterizedType(List.class, ImageTaskResp.QuestionAnswer.class))
                .toJson(list);
    }

    @TypeConverter
    public final String captionListToJson(List<ImageTaskResp.Caption> list) {
        // Same steps, with Caption as the element type.
        return (new Moshi.Builder().add(new KotlinJsonAdapterFactory())).build().adapter(Types.newParameterizedType(List.class, ImageTaskResp.Caption.class)).toJson(list);
    }

    @TypeConverter
    public final String imageListToJson(List<ImageTaskResp.ImageCollectUrl> list) {
        // Same steps, with ImageCollectUrl as the element type.
        return (new Moshi.Builder().add(new KotlinJsonAdapterFactory())).build().adapter(Types.newParameterizedType(List.class, ImageTaskResp.ImageCollectUrl.class)).toJson(list);
    }

    @TypeConverter
    public final List<ImageTaskResp.Question> jsonToQuestionList(String json) throws IOException {
        // fromJson throws IOException on malformed JSON, and this method passes it to the caller.
        // The raw List cast leaves element types unchecked at runtime.
        return (List) (new Moshi.Builder().add(new KotlinJsonAdapterFactory())).build().adapter(
                Types.newParameterizedType(
                        List.class, ImageTaskResp.Question.class
                )
        ).fromJson(json);
    }

    @TypeConverter
    public final List<ImageTaskResp.QuestionAnswer> jsonToAnswerList(String json) throws IOException {
        // Reverses answerListToJson, using the same adapter type.
        return (List) (new Moshi.Builder().add(new KotlinJsonAdapterFactory())).build().adapter(Types.newParameterizedType(List.class, ImageTaskResp.QuestionAnswer.class)).fromJson(json);
    }

    @TypeConverter
    public final List<ImageTaskResp.Caption> jsonToCaptionList(String json) throws IOException {
        // Reverses captionListToJson, using the same adapter type.
        return (List) (new Moshi.Builder().add(new KotlinJsonAdapterFactory())).build().adapter(Types.newParameterizedType(List.class, ImageTaskResp.Caption.class)).fromJson(json);
    }

    @TypeConverter
    public final List<ImageTaskResp.ImageCollectUrl> jsonToImageList(String json) throws IOException {
        // Reverses imageListToJson, using the same adapter type.
        return (List) (new Moshi.Builder().add(new KotlinJsonAdapterFactory())).build().adapter(Types.newParameterizedType(List.class, ImageTaskResp.ImageCollectUrl.class)).fromJson(json);
    }
}
