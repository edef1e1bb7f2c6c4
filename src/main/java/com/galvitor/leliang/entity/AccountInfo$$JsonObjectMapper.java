/*
 * Converts AccountInfo to and from JSON as a LoganSquare JsonMapper, using Jackson's streaming
 * parser and generator. parse checks that the input is an object, then hands each key and its
 * value token to parseField, which stores matched values straight into the public fields.
 * serialize writes the same five keys back out.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountInfo$$JsonObjectMapper extends JsonMapper<AccountInfo> {

  @Override
  public AccountInfo parse(JsonParser jsonParser) throws IOException {
    AccountInfo instance = new AccountInfo();
    // A parser that has not been read yet has no current token, so it is advanced once; a parser
    // already inside a larger document is left on its current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object gives null, and skipChildren steps past an array so the
    // caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after parseField jumps past any object or array value that was not consumed, so
    // unknown nested keys are skipped whole.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are case-sensitive; an unmatched key leaves its field at 0 or null. getValueAsInt turns
    // the string "12" into 12 and gives 0 for text it cannot read.
    if ("daifaNum".equals(fieldName)) {
      instance.daifaNum = jsonParser.getValueAsInt();
    } else if ("daifuNum".equals(fieldName)) {
      instance.daifuNum = jsonParser.getValueAsInt();
    } else if ("daishouNum".equals(fieldName)) {
      instance.daishouNum = jsonParser.getValueAsInt();
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("waitComment".equals(fieldName)) {
      instance.waitComment = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AccountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("daifaNum", object.daifaNum);
    jsonGenerator.writeNumberField("daifuNum", object.daifuNum);
    jsonGenerator.writeNumberField("daishouNum", object.daishouNum);
    // Only nickName is left out when null; the int counts are always written, even when they are
    // 0.
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    jsonGenerator.writeNumberField("waitComment", object.waitComment);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
