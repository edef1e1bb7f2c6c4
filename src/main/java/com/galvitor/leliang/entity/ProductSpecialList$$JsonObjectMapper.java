/*
 * Converts between JSON objects and ProductSpecialList instances with the Jackson streaming parser
 * and generator. parse walks the tokens of one object, passes each member's value to parseField,
 * and skips whatever parseField did not consume, so unknown fields are ignored. serialize writes
 * the same names back, leaving out null strings but always writing the three numeric fields.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSpecialList$$JsonObjectMapper extends JsonMapper<ProductSpecialList> {
  @Override
  public ProductSpecialList parse(JsonParser jsonParser) throws IOException {
    ProductSpecialList instance = new ProductSpecialList();
    // A fresh parser has no current token yet, so this advances once; the same method then works
    // at top level and also when a caller has already placed the parser on the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped as a whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Does nothing for a scalar value, but for an unrecognised member holding an object or array
      // it moves to the matching closing token, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSpecialList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) returns a number's text, so an id of 42 is stored as "42"; JSON
      // null leaves the field null.
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("originalPrice".equals(fieldName)) {
      // getValueAsInt also converts text: "120" gives 120, while non-numeric text or JSON null
      // gives 0.
      instance.setOriginalPrice(jsonParser.getValueAsInt());
    } else if ("productIntroduce".equals(fieldName)) {
      instance.setProductIntroduce(jsonParser.getValueAsString(null));
    } else if ("productName".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    } else if ("productRelationId".equals(fieldName)) {
      instance.setProductRelationId(jsonParser.getValueAsString(null));
    } else if ("progressRatio".equals(fieldName)) {
      instance.setProgressRatio(jsonParser.getValueAsDouble());
    } else if ("sellingPrice".equals(fieldName)) {
      instance.setSellingPrice(jsonParser.getValueAsString(null));
    } else if ("specialPic".equals(fieldName)) {
      instance.setSpecialPic(jsonParser.getValueAsString(null));
    } else if ("specialStatus".equals(fieldName)) {
      instance.setSpecialStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(ProductSpecialList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeNumberField("originalPrice", object.getOriginalPrice());
    if (object.getProductIntroduce() != null) {
      jsonGenerator.writeStringField("productIntroduce", object.getProductIntroduce());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    if (object.getProductRelationId() != null) {
      jsonGenerator.writeStringField("productRelationId", object.getProductRelationId());
    }
    jsonGenerator.writeNumberField("progressRatio", object.getProgressRatio());
    if (object.getSellingPrice() != null) {
      jsonGenerator.writeStringField("sellingPrice", object.getSellingPrice());
    }
    if (object.getSpecialPic() != null) {
      jsonGenerator.writeStringField("specialPic", object.getSpecialPic());
    }
    jsonGenerator.writeNumberField("specialStatus", object.getSpecialStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
