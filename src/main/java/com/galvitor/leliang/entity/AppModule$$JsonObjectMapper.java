/*
 * Converts AppModule to and from JSON as a LoganSquare JsonMapper. parse checks that the input is
 * an object, then for each key moves to its value and calls parseField. parseField sets one of
 * nine int properties through its setter. serialize reads the same nine properties through the
 * getters and always writes all of them, so its output does not depend on which keys were parsed.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppModule$$JsonObjectMapper extends JsonMapper<AppModule> {

  @Override
  public AppModule parse(JsonParser jsonParser) throws IOException {
    // Created first, so when the input is not an object it is dropped and null is returned.
    AppModule instance = new AppModule();
    // An unread parser has no current token, so it is advanced once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array is skipped whole and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field drops any nested object or array that parseField ignored, so
    // the loop resumes at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppModule instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each value is read with getValueAsInt: 1 gives 1, "1" gives 1, and true gives 1, while null,
    // an object or unreadable text gives 0. A missing key keeps the default 0.
    if ("bindAlipay".equals(fieldName)) {
      instance.setBindAlipay(jsonParser.getValueAsInt());
    } else if ("changePassword".equals(fieldName)) {
      instance.setChangePassword(jsonParser.getValueAsInt());
    } else if ("contactCustomer".equals(fieldName)) {
      instance.setContactCustomer(jsonParser.getValueAsInt());
    } else if ("contactUs".equals(fieldName)) {
      instance.setContactUs(jsonParser.getValueAsInt());
    } else if ("inviteFriends".equals(fieldName)) {
      instance.setInviteFriends(jsonParser.getValueAsInt());
    } else if ("myCollection".equals(fieldName)) {
      instance.setMyCollection(jsonParser.getValueAsInt());
    } else if ("myComment".equals(fieldName)) {
      instance.setMyComment(jsonParser.getValueAsInt());
    } else if ("myWallet".equals(fieldName)) {
      instance.setMyWallet(jsonParser.getValueAsInt());
    } else if ("receiveAddress".equals(fieldName)) {
      instance.setReceiveAddress(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(AppModule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd false lets a caller write these fields into an object it has already
    // started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Ints cannot be null, so every key is written; a property that was never parsed goes out as
    // 0.
    jsonGenerator.writeNumberField("bindAlipay", object.getBindAlipay());
    jsonGenerator.writeNumberField("changePassword", object.getChangePassword());
    jsonGenerator.writeNumberField("contactCustomer", object.getContactCustomer());
    jsonGenerator.writeNumberField("contactUs", object.getContactUs());
    jsonGenerator.writeNumberField("inviteFriends", object.getInviteFriends());
    jsonGenerator.writeNumberField("myCollection", object.getMyCollection());
    jsonGenerator.writeNumberField("myComment", object.getMyComment());
    jsonGenerator.writeNumberField("myWallet", object.getMyWallet());
    jsonGenerator.writeNumberField("receiveAddress", object.getReceiveAddress());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
