/*
 * Maps ZhuCeDaLi_LieBiao to and from JSON for LoganSquare using Jackson streaming. parse walks one
 * object's keys and passes each value to parseField, which fills one of four String fields through
 * its setter. serialize writes non-null fields back under the same keys. Changing a key name means
 * editing both parseField and serialize, because each names the keys separately.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ZhuCeDaLi_LieBiao$$JsonObjectMapper extends JsonMapper<ZhuCeDaLi_LieBiao> {

  @Override
  public ZhuCeDaLi_LieBiao parse(JsonParser jsonParser) throws java.io.IOException {
    ZhuCeDaLi_LieBiao instance = new ZhuCeDaLi_LieBiao();
    // Gives the parser its first token when it has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object is skipped and null is returned, so callers must handle a
      // null result.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value is a nested object or array, this moves past its end so the loop sees the next
      // key and not a token from inside it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ZhuCeDaLi_LieBiao instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("appModuleCode".equals(fieldName)) {
      instance.setAppModuleCode(jsonParser.getValueAsString(null));
    }
    else if ("appModuleIcon".equals(fieldName)) {
      instance.setAppModuleIcon(jsonParser.getValueAsString(null));
    }
    else if ("appModuleName".equals(fieldName)) {
      instance.setAppModuleName(jsonParser.getValueAsString(null));
    }
    else if ("appModuleShowsort".equals(fieldName)) {
      // getValueAsString also reads numbers as text, so a JSON number 3 is stored as "3".
      instance.setAppModuleShowsort(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ZhuCeDaLi_LieBiao object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAppModuleCode() != null) {
      jsonGenerator.writeStringField("appModuleCode", object.getAppModuleCode());
    }
    if (object.getAppModuleIcon() != null) {
      jsonGenerator.writeStringField("appModuleIcon", object.getAppModuleIcon());
    }
    if (object.getAppModuleName() != null) {
      jsonGenerator.writeStringField("appModuleName", object.getAppModuleName());
    }
    // Written back as a JSON string, so a sort value read from the number 3 is output as "3", not
    // 3.
    if (object.getAppModuleShowsort() != null) {
      jsonGenerator.writeStringField("appModuleShowsort", object.getAppModuleShowsort());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
