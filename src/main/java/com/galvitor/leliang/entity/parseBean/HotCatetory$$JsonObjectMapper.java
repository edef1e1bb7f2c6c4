/*
 * Converts HotCatetory objects to and from JSON for LoganSquare, using the Jackson streaming
 * parser and generator. parse positions the parser on an object and hands each field value to
 * parseField, which fills the matching string property. serialize writes the same six keys back
 * and leaves out any property that is null.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HotCatetory$$JsonObjectMapper extends JsonMapper<HotCatetory> {

  @Override
  public HotCatetory parse(JsonParser jsonParser) throws IOException {
    HotCatetory instance = new HotCatetory();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // inside a larger document is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null or an array, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren discards an unknown object or array value so the loop
      // resumes at the next field name; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HotCatetory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryNo".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text, and gives null for a JSON
      // null or a nested structure.
      instance.setCategoryNo(jsonParser.getValueAsString(null));
    } else if ("hotIntroduce".equals(fieldName)) {
      instance.setHotIntroduce(jsonParser.getValueAsString(null));
    } else if ("hotPic".equals(fieldName)) {
      instance.setHotPic(jsonParser.getValueAsString(null));
    } else if ("hotTitle".equals(fieldName)) {
      instance.setHotTitle(jsonParser.getValueAsString(null));
    } else if ("hotType".equals(fieldName)) {
      instance.setHotType(jsonParser.getValueAsString(null));
    } else if ("productRelationId".equals(fieldName)) {
      instance.setProductRelationId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HotCatetory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object embed these fields inside it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCategoryNo() != null) {
      jsonGenerator.writeStringField("categoryNo", object.getCategoryNo());
    }
    if (object.getHotIntroduce() != null) {
      jsonGenerator.writeStringField("hotIntroduce", object.getHotIntroduce());
    }
    if (object.getHotPic() != null) {
      jsonGenerator.writeStringField("hotPic", object.getHotPic());
    }
    if (object.getHotTitle() != null) {
      jsonGenerator.writeStringField("hotTitle", object.getHotTitle());
    }
    if (object.getHotType() != null) {
      jsonGenerator.writeStringField("hotType", object.getHotType());
    }
    if (object.getProductRelationId() != null) {
      jsonGenerator.writeStringField("productRelationId", object.getProductRelationId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
