/*
 * Maps ShiMIngRenZhengBean to and from a JSON object of five string members: authenticationCode,
 * dataStatus, headPic, realName and status. parse loops over the object's members and passes each
 * one to parseField, which sets the matching field through its setter. serialize writes each
 * non-null field through its getter. The bean's toString calls LoganSquare.serialize, which
 * reaches this class's serialize.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShiMIngRenZhengBean$$JsonObjectMapper extends JsonMapper<ShiMIngRenZhengBean> {

  @Override
  public ShiMIngRenZhengBean parse(JsonParser jsonParser) throws IOException {
    ShiMIngRenZhengBean instance = new ShiMIngRenZhengBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An empty object {} still returns a bean whose five fields are all null. Only a non-object
    // value, such as a JSON null or an array, returns null.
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
  public void parseField(ShiMIngRenZhengBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("authenticationCode".equals(fieldName)) {
      instance.setAuthenticationCode(jsonParser.getValueAsString(null));
    } else if ("dataStatus".equals(fieldName)) {
      instance.setDataStatus(jsonParser.getValueAsString(null));
    } else if ("headPic".equals(fieldName)) {
      instance.setHeadPic(jsonParser.getValueAsString(null));
    } else if ("realName".equals(fieldName)) {
      instance.setRealName(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ShiMIngRenZhengBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAuthenticationCode() != null) {
      jsonGenerator.writeStringField("authenticationCode", object.getAuthenticationCode());
    }
    if (object.getDataStatus() != null) {
      jsonGenerator.writeStringField("dataStatus", object.getDataStatus());
    }
    if (object.getHeadPic() != null) {
      jsonGenerator.writeStringField("headPic", object.getHeadPic());
    }
    if (object.getRealName() != null) {
      jsonGenerator.writeStringField("realName", object.getRealName());
    }
    // Each member is omitted when it is null, so serializing a freshly created bean writes just
    // {}.
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
