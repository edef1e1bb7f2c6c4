/*
 * Reads and writes a CircleBanner as a JSON object whose one recognised key, forumBannerURL, goes
 * straight into the public field. Every other key is skipped.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CircleHomeBean$CircleBanner$$JsonObjectMapper extends JsonMapper<CircleHomeBean.CircleBanner> {

  @Override
  public CircleHomeBean.CircleBanner parse(JsonParser jsonParser) throws IOException {
    CircleHomeBean.CircleBanner instance = new CircleHomeBean.CircleBanner();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A banner entry given as null in an array comes back as null from here, and the list parser
    // keeps it as a null item.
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
  public void parseField(CircleHomeBean.CircleBanner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("forumBannerURL".equals(fieldName)) {
      // A non-string scalar is kept as its text, and a null or nested value gives null.
      instance.forumBannerURL = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CircleHomeBean.CircleBanner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With no URL set, the object is written empty, as {} when braces are requested.
    if (object.forumBannerURL != null) {
      jsonGenerator.writeStringField("forumBannerURL", object.forumBannerURL);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
