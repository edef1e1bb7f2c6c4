/*
 * Converts ProductInfo objects to and from JSON as LoganSquare's JsonMapper for that type, using
 * Jackson's streaming parser and generator. parse walks one JSON object token by token and hands
 * each key, with the parser sitting on its value, to parseField. parseField matches the key
 * against the known names and calls the matching setter; parse then skips whatever value was left
 * unconsumed. serialize does the reverse through the getters, writing keys in the same
 * alphabetical order that parseField tests them. Nested comment info, attribute entries and
 * recommended products go through the three shared mappers in the static fields, and recommended
 * products recurse back into ProductInfo.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.common.bean.CommentInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductInfo$$JsonObjectMapper extends JsonMapper<ProductInfo> {
  /**
   * Looked up once through LoganSquare when the class is initialised and shared by every parse and
   * serialize call; used only for the nested commentInfo object.
   */
  private static final JsonMapper<CommentInfoBean> COMMENT_INFO_MAPPER = LoganSquare.mapperFor(CommentInfoBean.class);
  /**
   * Handles each element of the productAttributesList array, both when reading and when writing.
   */
  private static final JsonMapper<ProductAttributesListBean> PRODUCT_ATTRIBUTES_LIST_BEAN_MAPPER = LoganSquare.mapperFor(ProductAttributesListBean.class);
  /**
   * Mapper for ProductInfo itself, so each entry of recomendProduct is read and written with the
   * same key handling as the outer product.
   */
  private static final JsonMapper<ProductInfo> PRODUCT_INFO_MAPPER = LoganSquare.mapperFor(ProductInfo.class);

  @Override
  public ProductInfo parse(JsonParser jsonParser) throws IOException {
    ProductInfo instance = new ProductInfo();
    // A parser that has not been advanced yet has no current token, so step onto the first one; a
    // nested call arrives already positioned on its value and skips this.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a value such as JSON null or a string, skipChildren does nothing and null is returned.
    // For an array it jumps to the matching end, so the caller's next nextToken still lands after
    // the value. Example: "commentInfo": null leaves commentInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the loop ends at the END_OBJECT that closes this
    // object, not at one belonging to a nested value, because nested values are consumed or
    // skipped inside the pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField consumed an array or nested object, the current token is its END token and
      // this is a no-op. An unknown key, or a String field given an object or array, still sits on
      // the START token, and skipping here keeps the next key aligned.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backRebate".equals(fieldName)) {
      // getValueAsString(null) returns string values as they are and converts numbers and booleans
      // to text (12.5 becomes "12.5"). JSON null, objects and arrays give null, so an explicit
      // null replaces a field default such as nowPrice "0".
      instance.setBackRebate(jsonParser.getValueAsString(null));
    }
    else if ("brandId".equals(fieldName)) {
      instance.setBrandId(jsonParser.getValueAsString(null));
    }
    else if ("brandLogo".equals(fieldName)) {
      instance.setBrandLogo(jsonParser.getValueAsString(null));
    }
    else if ("brandName".equals(fieldName)) {
      instance.setBrandName(jsonParser.getValueAsString(null));
    }
    else if ("categoryNo".equals(fieldName)) {
      instance.setCategoryNo(jsonParser.getValueAsString(null));
    }
    else if ("commentInfo".equals(fieldName)) {
      // The nested mapper consumes the whole object and returns null when the value is not an
      // object, which then clears commentInfo.
      instance.setCommentInfo(COMMENT_INFO_MAPPER.parse(jsonParser));
    }
    else if ("descrPhotos".equals(fieldName)) {
      // Only a real array builds a list: [] gives an empty list, while JSON null or a single
      // string sets the field to null. A null element inside the array is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.setDescrPhotos(collection);
      }
      else {
        instance.setDescrPhotos(null);
      }
    }
    else if ("expressFee".equals(fieldName)) {
      instance.setExpressFee(jsonParser.getValueAsString(null));
    }
    else if ("feature1".equals(fieldName)) {
      instance.setFeature1(jsonParser.getValueAsString(null));
    }
    else if ("feature2".equals(fieldName)) {
      instance.setFeature2(jsonParser.getValueAsString(null));
    }
    else if ("feature3".equals(fieldName)) {
      instance.setFeature3(jsonParser.getValueAsString(null));
    }
    else if ("feature4".equals(fieldName)) {
      instance.setFeature4(jsonParser.getValueAsString(null));
    }
    else if ("highestPrice".equals(fieldName)) {
      instance.setHighestPrice(jsonParser.getValueAsString(null));
    }
    else if ("hotIntroduce".equals(fieldName)) {
      instance.setHotIntroduce(jsonParser.getValueAsString(null));
    }
    else if ("hotPic".equals(fieldName)) {
      instance.setHotPic(jsonParser.getValueAsString(null));
    }
    else if ("hotTitle".equals(fieldName)) {
      instance.setHotTitle(jsonParser.getValueAsString(null));
    }
    else if ("hotType".equals(fieldName)) {
      instance.setHotType(jsonParser.getValueAsString(null));
    }
    else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("ifHasCollected".equals(fieldName)) {
      instance.setIfHasCollected(jsonParser.getValueAsString(null));
    }
    else if ("isOverseas".equals(fieldName)) {
      instance.setIsOverseas(jsonParser.getValueAsString(null));
    }
    else if ("isSpecialSelling".equals(fieldName)) {
      instance.setIsSpecialSelling(jsonParser.getValueAsString(null));
    }
    else if ("logo".equals(fieldName)) {
      instance.setLogo(jsonParser.getValueAsString(null));
    }
    else if ("logoPhotos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.setLogoPhotos(collection);
      }
      else {
        instance.setLogoPhotos(null);
      }
    }
    else if ("lowestPrice".equals(fieldName)) {
      instance.setLowestPrice(jsonParser.getValueAsString(null));
    }
    else if ("nowPrice".equals(fieldName)) {
      instance.setNowPrice(jsonParser.getValueAsString(null));
    }
    else if ("originalPrice".equals(fieldName)) {
      instance.setOriginalPrice(jsonParser.getValueAsString(null));
    }
    else if ("productAttributesList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Same array rule as descrPhotos, except that each element is a full object handed to the
        // attribute mapper.
        List<ProductAttributesListBean> collection = new ArrayList<ProductAttributesListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProductAttributesListBean item;
          // The nested parse stops on the element's END_OBJECT, so the loop's nextToken moves to
          // the next element or to END_ARRAY; a non-object element yields a null entry.
          item = PRODUCT_ATTRIBUTES_LIST_BEAN_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setProductAttributesList(collection);
      }
      else {
        instance.setProductAttributesList(null);
      }
    }
    else if ("productCountry".equals(fieldName)) {
      instance.setProductCountry(jsonParser.getValueAsString(null));
    }
    else if ("productFreight".equals(fieldName)) {
      instance.setProductFreight(jsonParser.getValueAsString(null));
    }
    else if ("productIsOverseas".equals(fieldName)) {
      instance.setProductIsOverseas(jsonParser.getValueAsString(null));
    }
    else if ("productName".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    }
    else if ("productRelationId".equals(fieldName)) {
      instance.setProductRelationId(jsonParser.getValueAsString(null));
    }
    else if ("productTax".equals(fieldName)) {
      instance.setProductTax(jsonParser.getValueAsString(null));
    }
    else if ("productWarehouse".equals(fieldName)) {
      instance.setProductWarehouse(jsonParser.getValueAsString(null));
    }
    else if ("recomendProduct".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductInfo> collection = new ArrayList<ProductInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProductInfo item;
          // Each recommended product is parsed recursively with the full ProductInfo rules,
          // including its own recomendProduct list.
          item = PRODUCT_INFO_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setRecomendProduct(collection);
      }
      else {
        instance.setRecomendProduct(null);
      }
    }
    else if ("sendAdrCity".equals(fieldName)) {
      instance.setSendAdrCity(jsonParser.getValueAsString(null));
    }
    else if ("sendAdrProv".equals(fieldName)) {
      instance.setSendAdrProv(jsonParser.getValueAsString(null));
    }
    else if ("shareLinks".equals(fieldName)) {
      instance.setShareLinks(jsonParser.getValueAsString(null));
    }
    else if ("soldNum".equals(fieldName)) {
      instance.setSoldNum(jsonParser.getValueAsString(null));
    }
    else if ("specialStartTime".equals(fieldName)) {
      instance.setSpecialStartTime(jsonParser.getValueAsString(null));
    }
    else if ("specialStatus".equals(fieldName)) {
      // getValueAsInt converts a numeric string as well: "3" gives 3, while null, a non-numeric
      // string or an object gives 0.
      instance.setSpecialStatus(jsonParser.getValueAsInt());
    }
    else if ("state".equals(fieldName)) {
      instance.setState(jsonParser.getValueAsString(null));
    }
    else if ("summary".equals(fieldName)) {
      instance.setSummary(jsonParser.getValueAsString(null));
    }
    else if ("thumpicPhotos".equals(fieldName)) {
      instance.setThumpicPhotos(jsonParser.getValueAsString(null));
    }
    else if ("videoUrl".equals(fieldName)) {
      instance.setVideoUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every null String is left out entirely instead of being written as JSON null. On the way
    // back, a missing key keeps the field's default, so a null nowPrice serialises to nothing and
    // parses back as "0".
    if (object.getBackRebate() != null) {
      jsonGenerator.writeStringField("backRebate", object.getBackRebate());
    }
    if (object.getBrandId() != null) {
      jsonGenerator.writeStringField("brandId", object.getBrandId());
    }
    if (object.getBrandLogo() != null) {
      jsonGenerator.writeStringField("brandLogo", object.getBrandLogo());
    }
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("brandName", object.getBrandName());
    }
    if (object.getCategoryNo() != null) {
      jsonGenerator.writeStringField("categoryNo", object.getCategoryNo());
    }
    if (object.getCommentInfo() != null) {
      // The nested mapper is called with true so the comment info gets its own braces after the
      // key.
      jsonGenerator.writeFieldName("commentInfo");
      COMMENT_INFO_MAPPER.serialize(object.getCommentInfo(), jsonGenerator, true);
    }
    // A null list omits the key, while an empty list is written as []. Null items are dropped, so
    // ["a", null, "b"] is written as ["a","b"] and parses back with 2 entries, not 3.
    List<String> lslistDescrPhotos = object.getDescrPhotos();
    if (lslistDescrPhotos != null) {
      jsonGenerator.writeFieldName("descrPhotos");
      jsonGenerator.writeStartArray();
      for (String lslistDescrPhotosItem : lslistDescrPhotos) {
        if (lslistDescrPhotosItem != null) {
        jsonGenerator.writeString(lslistDescrPhotosItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getExpressFee() != null) {
      jsonGenerator.writeStringField("expressFee", object.getExpressFee());
    }
    if (object.getFeature1() != null) {
      jsonGenerator.writeStringField("feature1", object.getFeature1());
    }
    if (object.getFeature2() != null) {
      jsonGenerator.writeStringField("feature2", object.getFeature2());
    }
    if (object.getFeature3() != null) {
      jsonGenerator.writeStringField("feature3", object.getFeature3());
    }
    if (object.getFeature4() != null) {
      jsonGenerator.writeStringField("feature4", object.getFeature4());
    }
    if (object.getHighestPrice() != null) {
      jsonGenerator.writeStringField("highestPrice", object.getHighestPrice());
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
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getIfHasCollected() != null) {
      jsonGenerator.writeStringField("ifHasCollected", object.getIfHasCollected());
    }
    if (object.getIsOverseas() != null) {
      jsonGenerator.writeStringField("isOverseas", object.getIsOverseas());
    }
    if (object.getIsSpecialSelling() != null) {
      jsonGenerator.writeStringField("isSpecialSelling", object.getIsSpecialSelling());
    }
    if (object.getLogo() != null) {
      jsonGenerator.writeStringField("logo", object.getLogo());
    }
    List<String> lslistLogoPhotos = object.getLogoPhotos();
    if (lslistLogoPhotos != null) {
      jsonGenerator.writeFieldName("logoPhotos");
      jsonGenerator.writeStartArray();
      for (String lslistLogoPhotosItem : lslistLogoPhotos) {
        if (lslistLogoPhotosItem != null) {
        jsonGenerator.writeString(lslistLogoPhotosItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getLowestPrice() != null) {
      jsonGenerator.writeStringField("lowestPrice", object.getLowestPrice());
    }
    if (object.getNowPrice() != null) {
      jsonGenerator.writeStringField("nowPrice", object.getNowPrice());
    }
    if (object.getOriginalPrice() != null) {
      jsonGenerator.writeStringField("originalPrice", object.getOriginalPrice());
    }
    List<ProductAttributesListBean> lslistProductAttributesList = object.getProductAttributesList();
    if (lslistProductAttributesList != null) {
      jsonGenerator.writeFieldName("productAttributesList");
      jsonGenerator.writeStartArray();
      for (ProductAttributesListBean lslistProductAttributesListItem : lslistProductAttributesList) {
        if (lslistProductAttributesListItem != null) {
          // Each attribute entry is written as its own braced object; null entries are dropped, so
          // the array can come back shorter than the list.
          PRODUCT_ATTRIBUTES_LIST_BEAN_MAPPER.serialize(lslistProductAttributesListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getProductCountry() != null) {
      jsonGenerator.writeStringField("productCountry", object.getProductCountry());
    }
    if (object.getProductFreight() != null) {
      jsonGenerator.writeStringField("productFreight", object.getProductFreight());
    }
    if (object.getProductIsOverseas() != null) {
      jsonGenerator.writeStringField("productIsOverseas", object.getProductIsOverseas());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    if (object.getProductRelationId() != null) {
      jsonGenerator.writeStringField("productRelationId", object.getProductRelationId());
    }
    if (object.getProductTax() != null) {
      jsonGenerator.writeStringField("productTax", object.getProductTax());
    }
    if (object.getProductWarehouse() != null) {
      jsonGenerator.writeStringField("productWarehouse", object.getProductWarehouse());
    }
    List<ProductInfo> lslistRecomendProduct = object.getRecomendProduct();
    if (lslistRecomendProduct != null) {
      jsonGenerator.writeFieldName("recomendProduct");
      jsonGenerator.writeStartArray();
      for (ProductInfo lslistRecomendProductItem : lslistRecomendProduct) {
        if (lslistRecomendProductItem != null) {
          // Each recommended product is written with its own nested recomendProduct array, so the
          // chain of recommendations must end for serialization to finish.
          PRODUCT_INFO_MAPPER.serialize(lslistRecomendProductItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getSendAdrCity() != null) {
      jsonGenerator.writeStringField("sendAdrCity", object.getSendAdrCity());
    }
    if (object.getSendAdrProv() != null) {
      jsonGenerator.writeStringField("sendAdrProv", object.getSendAdrProv());
    }
    if (object.getShareLinks() != null) {
      jsonGenerator.writeStringField("shareLinks", object.getShareLinks());
    }
    if (object.getSoldNum() != null) {
      jsonGenerator.writeStringField("soldNum", object.getSoldNum());
    }
    if (object.getSpecialStartTime() != null) {
      jsonGenerator.writeStringField("specialStartTime", object.getSpecialStartTime());
    }
    // specialStatus is an int with no null state, so it is written on every call; parsing a
    // product with no specialStatus key leaves 0, which is then written out as 0.
    jsonGenerator.writeNumberField("specialStatus", object.getSpecialStatus());
    if (object.getState() != null) {
      jsonGenerator.writeStringField("state", object.getState());
    }
    if (object.getSummary() != null) {
      jsonGenerator.writeStringField("summary", object.getSummary());
    }
    if (object.getThumpicPhotos() != null) {
      jsonGenerator.writeStringField("thumpicPhotos", object.getThumpicPhotos());
    }
    if (object.getVideoUrl() != null) {
      jsonGenerator.writeStringField("videoUrl", object.getVideoUrl());
    }
    // Closes the object opened above only when this call opened it, so start and end always pair
    // up.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
