/*
 * Decodes the body as UTF-8 text when the caller expects a String and the server labels the
 * response as plain text. Every other response is handed to the wrapped decoder.
 */
package com.ca.apm.contract.factory;

import feign.FeignException;
import feign.Response;
import feign.Util;
import feign.codec.Decoder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import org.springframework.http.MediaType;

public class TextPlainOrAlternativeDecoder implements Decoder
{
  private final Decoder alternativeDecoder;

  public TextPlainOrAlternativeDecoder(final Decoder alternativeDecoder)
  {
    this.alternativeDecoder = alternativeDecoder;
  }

  @Override
  public Object decode(final Response response, final Type type)
      throws IOException, FeignException
  {
    Collection<String> contentTypes = response.headers().get("content-type");

    if (String.class.equals(type) && contentTypes != null)
    {
      // Only the first content-type value is used. A malformed value makes parseMediaType throw
      // instead of falling through.
      final MediaType mediaType = MediaType.parseMediaType(contentTypes.iterator().next());
      // Parameters do not prevent a match, so "text/plain;charset=ISO-8859-1" qualifies, yet the
      // body is still read as UTF-8.
      if (mediaType.isCompatibleWith(MediaType.TEXT_PLAIN))
      {
        return Util.toString(response.body().asReader(StandardCharsets.UTF_8));
      }
    }

    // For example, a String result with an application/json body, or any non-String result, is
    // decoded by the wrapped decoder.
    return alternativeDecoder.decode(response, type);
  }
}
