/*
 * Converts a DetailListBean to and from a JSON object for LoganSquare. parse checks that the input
 * starts with an object, then loops over the fields, and parseField routes each of the six known
 * names to its setter. serialize reads the same six values through the getters and writes only
 * those that are not null.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailListBean$$JsonObjectMapper extends JsonMapper<DetailListBean> {

  @Override
  public DetailListBean parse(JsonParser jsonParser) throws IOException {
    DetailListBean instance = new DetailListBean();
    // A fresh parser has no current token yet, so one step reaches the start of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, is skipped and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over an object or array value that parseField left unread, keeping the loop aligned
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balance".equals(fieldName)) {
      // Numbers become text, so a balance of 12.5 is stored as "12.5". A JSON null stores null.
      // Names outside these six are ignored.
      instance.setBalance(jsonParser.getValueAsString(null));
    } else if ("date1".equals(fieldName)) {
      instance.setDate1(jsonParser.getValueAsString(null));
    } else if ("flag".equals(fieldName)) {
      instance.setFlag(jsonParser.getValueAsString(null));
    } else if ("mothtime".equals(fieldName)) {
      instance.setMothtime(jsonParser.getValueAsString(null));
    } else if ("remark".equals(fieldName)) {
      instance.setRemark(jsonParser.getValueAsString(null));
    } else if ("transactionAmount".equals(fieldName)) {
      instance.setTransactionAmount(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DetailListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object the caller opened and
    // will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value leaves its key out entirely, so parsing the output back gives null again for
    // that field.
    if (object.getBalance() != null) {
      jsonGenerator.writeStringField("balance", object.getBalance());
    }
    if (object.getDate1() != null) {
      jsonGenerator.writeStringField("date1", object.getDate1());
    }
    if (object.getFlag() != null) {
      jsonGenerator.writeStringField("flag", object.getFlag());
    }
    if (object.getMothtime() != null) {
      jsonGenerator.writeStringField("mothtime", object.getMothtime());
    }
    if (object.getRemark() != null) {
      jsonGenerator.writeStringField("remark", object.getRemark());
    }
    if (object.getTransactionAmount() != null) {
      jsonGenerator.writeStringField("transactionAmount", object.getTransactionAmount());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
