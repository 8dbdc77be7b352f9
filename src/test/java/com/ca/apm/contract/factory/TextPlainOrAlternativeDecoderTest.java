/*
 * Checks that TextPlainOrAlternativeDecoder returns a text/plain body unchanged when a String is
 * wanted. Every other case must go to the decoder it wraps.
 */
package com.ca.apm.contract.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import feign.Request;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class TextPlainOrAlternativeDecoderTest
{
  private static Response response(final String contentType)
  {
    return Response.builder()
      .status(200)
      .headers(Collections.singletonMap("Content-Type", Collections.singletonList(contentType)))
      .body("raw text", StandardCharsets.UTF_8)
      .request(Request.create(Request.HttpMethod.GET, "http://host/", Collections.emptyMap(), null, StandardCharsets.UTF_8, null))
      .build();
  }

  @Test
  void textPlainStringIsReturnedRawAndOtherContentGoesToTheAlternative() throws Exception
  {
    // The stub alternative returns a fixed marker, so each result shows which path did the
    // decoding.
    TextPlainOrAlternativeDecoder decoder = new TextPlainOrAlternativeDecoder((response, type) -> "alternative");

    // A charset parameter after text/plain still counts as text/plain.
    assertEquals("raw text", decoder.decode(response("text/plain;charset=UTF-8"), String.class));
    assertEquals("alternative", decoder.decode(response("application/json"), String.class));
    // Even a text/plain body goes to the alternative when the target type is not String.
    assertEquals("alternative", decoder.decode(response("text/plain"), Integer.class));
  }
}
