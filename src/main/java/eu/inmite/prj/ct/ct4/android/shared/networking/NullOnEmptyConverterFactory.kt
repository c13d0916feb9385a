/*
 * Lets Retrofit turn an empty response body into null instead of passing it to the next converter.
 */
package eu.inmite.prj.ct.ct4.android.shared.networking

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullOnEmptyConverterFactory : Converter.Factory() {
    /**
     * Delegates to the next converter for the same type unless contentLength is exactly 0, so an
     * unknown length of -1 also delegates.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ) = Converter<ResponseBody, Any?> { body ->
        if (body.contentLength() != 0L) retrofit.nextResponseBodyConverter<Any>(this, type, annotations).convert(body) else null
    }
}
