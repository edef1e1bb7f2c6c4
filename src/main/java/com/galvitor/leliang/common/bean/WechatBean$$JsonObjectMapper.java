/*
 * Maps WechatBean to and from JSON with Jackson streaming calls. parse walks one object and passes
 * each value to parseField, and serialize writes back only the non-null fields. All seven fields
 * are strings, and the packages field is exchanged under the JSON key "package".
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * JSON serialization and parsing for {@link WechatBean}.
 *
 */
public final class WechatBean$$JsonObjectMapper extends JsonMapper<WechatBean> {

  @Override
  public WechatBean parse(JsonParser jsonParser) throws IOException {
    WechatBean instance = new WechatBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array under an unknown key so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WechatBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric value such as 1500 is stored as the text "1500"; JSON null leaves the field null.
    if ("appid".equals(fieldName)) {
      instance.appid = jsonParser.getValueAsString(null);
    } else if ("noncestr".equals(fieldName)) {
      instance.noncestr = jsonParser.getValueAsString(null);
    } else if ("package".equals(fieldName)) {
      // The JSON key is "package" while the field is packages, so this string and the one in
      // serialize must stay unchanged if the field is renamed.
      instance.packages = jsonParser.getValueAsString(null);
    } else if ("partnerid".equals(fieldName)) {
      instance.partnerid = jsonParser.getValueAsString(null);
    } else if ("prepayid".equals(fieldName)) {
      instance.prepayid = jsonParser.getValueAsString(null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WechatBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appid != null) {
      jsonGenerator.writeStringField("appid", object.appid);
    }
    if (object.noncestr != null) {
      jsonGenerator.writeStringField("noncestr", object.noncestr);
    }
    if (object.packages != null) {
      // Writes under "package" so that the output parses back into packages.
      jsonGenerator.writeStringField("package", object.packages);
    }
    if (object.partnerid != null) {
      jsonGenerator.writeStringField("partnerid", object.partnerid);
    }
    if (object.prepayid != null) {
      jsonGenerator.writeStringField("prepayid", object.prepayid);
    }
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    if (object.timestamp != null) {
      jsonGenerator.writeStringField("timestamp", object.timestamp);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
