/*
 * Maps the bare envelope RegisterParse, reading and writing code, message and success directly on
 * its public fields; a data key or any other key in the reply is skipped.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegisterParse$$JsonObjectMapper extends JsonMapper<RegisterParse> {

  @Override
  public RegisterParse parse(JsonParser jsonParser) throws IOException {
    RegisterParse instance = new RegisterParse();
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
  public void parseField(RegisterParse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing code stays 0, and a value that cannot become an int, such as "abc", also gives
      // 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("success".equals(fieldName)) {
      // A number counts as true when non-zero; text that is not "true", or a null, gives false.
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(RegisterParse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code and success are always written, so an envelope built without parsing serializes as code
    // 0 and success false.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
