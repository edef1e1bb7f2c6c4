/*
 * Reads and writes HelpCenterFeedback as a JSON object for LoganSquare. parse steps through the
 * object's fields with a Jackson parser and delegates each value to parseField, which matches six
 * keys against the bean's setters. serialize emits the same keys, writing the three ints
 * unconditionally and the three strings only when set.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HelpCenterFeedback$$JsonObjectMapper extends JsonMapper<HelpCenterFeedback> {

  @Override
  public HelpCenterFeedback parse(JsonParser jsonParser) throws IOException {
    HelpCenterFeedback instance = new HelpCenterFeedback();
    // Only a parser with no current token is advanced, so nested calls keep their position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object is skipped and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left under an ignored or string key, keeping the loop
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HelpCenterFeedback instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("helpCenterId".equals(fieldName)) {
      instance.setHelpCenterId(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // A JSON string such as "42" is parsed to 42; null, or text that isn't a number, gives 0.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("useful".equals(fieldName)) {
      instance.setUseful(jsonParser.getValueAsInt());
    } else if ("useless".equals(fieldName)) {
      instance.setUseless(jsonParser.getValueAsInt());
    } else if ("votingTime".equals(fieldName)) {
      instance.setVotingTime(jsonParser.getValueAsString(null));
    } else if ("votingUserNo".equals(fieldName)) {
      instance.setVotingUserNo(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HelpCenterFeedback object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getHelpCenterId() != null) {
      jsonGenerator.writeStringField("helpCenterId", object.getHelpCenterId());
    }
    // Written even when 0, so a bean built without an id serializes with "id": 0.
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("useful", object.getUseful());
    jsonGenerator.writeNumberField("useless", object.getUseless());
    if (object.getVotingTime() != null) {
      jsonGenerator.writeStringField("votingTime", object.getVotingTime());
    }
    if (object.getVotingUserNo() != null) {
      jsonGenerator.writeStringField("votingUserNo", object.getVotingUserNo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
