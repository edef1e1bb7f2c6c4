/*
 * Reads and writes a BaseParseList whose data elements go through a second mapper for the element
 * type, looked up once in the constructor. parse walks the object's keys and hands each to
 * parseField, which fills code, message, success and the data list; serialize writes the same keys
 * back. That element mapper is the only state shared by both directions.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare builds this through its constructor with the envelope's type and the element type.
 */
public final class BaseParseList$$JsonObjectMapper<T> extends JsonMapper<BaseParseList<T>> {
  /**
   * Mapper for T, used for every element in both parse and serialize.
   */
  private final JsonMapper<T> m84ClassJsonMapper;

  public BaseParseList$$JsonObjectMapper(ParameterizedType type, ParameterizedType typeT, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    // Registered before the element lookup, so a type that refers back to this envelope resolves
    // to this mapper instead of building another one.
    partialMappers.put(type, this);
    //noinspection unchecked
    m84ClassJsonMapper = LoganSquare.mapperFor(typeT, partialMappers);
  }

  @Override
  public BaseParseList<T> parse(JsonParser jsonParser) throws IOException {
    BaseParseList<T> instance = new BaseParseList<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a bare array or a literal, is skipped whole and yields null
    // rather than an empty envelope.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, so an unknown key holding an
      // object or array does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseParseList<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      // Only a JSON array fills the list; an object, string or null under data leaves data null.
      // Example: "data": [] gives an empty list, while "data": {} gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<T> collection = new ArrayList<T>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the element mapper returns, including null, is added as one entry.
          collection.add(m84ClassJsonMapper.parse(jsonParser));
        }
        instance.data = collection;
      } else {
        instance.data = null;
      }
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("success".equals(fieldName)) {
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(BaseParseList<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("code", object.code);
    List<T> lslocaldata = object.data;
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (T element : lslocaldata) {
        // Null elements are dropped, so a list of three with one null is written as an array of
        // two.
        if (element != null) {
          m84ClassJsonMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
