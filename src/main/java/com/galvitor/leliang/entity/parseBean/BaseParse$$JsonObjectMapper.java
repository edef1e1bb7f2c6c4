/*
 * Reads and writes the BaseParse<T> reply envelope: code, message, success and a data field of
 * type T. Data is handed to the mapper for T that the constructor looks up. The exception is a
 * String T, where an object or array is captured as its raw JSON text. parse drives the field loop
 * and parseField does the work for each field.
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
import java.io.StringWriter;

/**
 * LoganSquare builds this through its constructor with the envelope's type and the type of T.
 */
public final class BaseParse$$JsonObjectMapper<T> extends JsonMapper<BaseParse<T>> {
  /**
   * The mapper for T, used both to parse data and to write it.
   */
  private final JsonMapper<T> m84ClassJsonMapper;

  /**
   * Set once in the constructor; parseField reads it to choose the raw-text path.
   */
  private final boolean mDataAsText;

  public BaseParse$$JsonObjectMapper(ParameterizedType type, ParameterizedType typeT, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    // The envelope's mapper is added to partialMappers before T is looked up, so a lookup of T
    // that leads back to this same envelope type can find this instance instead of building
    // another.
    partialMappers.put(type, this);
    //noinspection unchecked
    m84ClassJsonMapper = LoganSquare.mapperFor(typeT, partialMappers);
    // Only the raw type is compared, so a T such as List<String> does not count as text.
    mDataAsText = typeT.rawType == String.class;
  }

  @Override
  public BaseParse<T> parse(JsonParser jsonParser) throws IOException {
    BaseParse<T> instance = new BaseParse<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void parseField(BaseParse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      JsonToken token = jsonParser.getCurrentToken();
      // JSON null sets data to null without calling the mapper for T.
      if (token == JsonToken.VALUE_NULL) {
        instance.data = null;
      } else if (mDataAsText && (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY)) {
        // A String data that arrives as an object or array is kept as its JSON text.
        StringWriter writer = new StringWriter();
        JsonGenerator generator = LoganSquare.JSON_FACTORY.createGenerator(writer);
        // copyCurrentStructure reads the whole object or array and leaves the parser on its
        // closing token, so the skipChildren in parse then has nothing left to skip; for example
        // {"a":1} becomes the string {"a":1}.
        generator.copyCurrentStructure(jsonParser);
        // Closing flushes the generator into the StringWriter; reading the writer before this
        // could give incomplete text.
        generator.close();
        instance.data = (T) writer.toString();
      } else {
        // Every other case, including a scalar when T is String, goes to the mapper for T.
        instance.data = m84ClassJsonMapper.parse(jsonParser);
      }
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("success".equals(fieldName)) {
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(BaseParse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("code", object.code);
    // Null data is left out rather than written as JSON null, while code and success are always
    // written.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      m84ClassJsonMapper.serialize(object.data, jsonGenerator, true);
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
