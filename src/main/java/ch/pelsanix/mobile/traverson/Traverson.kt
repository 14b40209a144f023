/*
 * Traverson walks a HAL resource graph and maps the final resource to objects through Gson. A
 * RequestBuilder gathers a base URL, relation hops, template parameters, headers and an optional
 * write method with a body. single and list wrap one traversal in an RxJava Single. The traversal
 * fetches the base URL, resolves each hop against the current resource as a selector, an embedded
 * resource or a link, and then converts the last resource reached. Only the request that ends the
 * traversal may use the configured method and body; every earlier request is a GET.
 */
package ch.pelsanix.mobile.traverson

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class Traverson(private val gson: Gson, private val linkResolver: RequestExecutor) {

    fun newRequest(baseUrl: String): RequestBuilder = RequestBuilder(baseUrl)

    inner class RequestBuilder(private val baseUrl: String) {

        private var requestBody: RequestBody? = null
        // Hops are appended in call order and never cleared, so repeated addHops calls extend one
        // path.
        private val hops: ArrayList<Relation> = ArrayList()
        private val parameters = HashMap<String, Any>()
        private val headers = HashMap<String, String>()
        // patch, post and put each overwrite both method and requestBody, so the last of these
        // calls wins.
        private var method: HttpMethod = HttpMethod.GET

        fun addHops(vararg rels: String): RequestBuilder {
            rels.forEach { rel -> hops.add(Relation(rel)) }
            return this
        }

        fun patch(requestBody: RequestBody): RequestBuilder {
            this.method = HttpMethod.PATCH
            this.requestBody = requestBody
            return this
        }

        fun patch(`object`: Any): RequestBuilder = patch(toRequestBody(`object`))

        fun post(requestBody: RequestBody): RequestBuilder {
            this.method = HttpMethod.POST
            this.requestBody = requestBody
            return this
        }

        fun post(`object`: Any): RequestBuilder = post(toRequestBody(`object`))

        fun put(requestBody: RequestBody): RequestBuilder {
            this.method = HttpMethod.PUT
            this.requestBody = requestBody
            return this
        }

        fun put(`object`: Any): RequestBuilder = put(toRequestBody(`object`))

        // Single.create defers the work, so no request is sent until subscription, and each
        // subscription repeats the whole traversal.
        fun <T> single(clazz: Class<T>): Single<T> = Single.create { emitter -> fetchOne(this, clazz, this@Traverson, emitter) }

        fun <T> list(clazz: Class<T>): Single<List<T>> = Single.create { emitter -> fetchList(this, clazz, this@Traverson, emitter) }

        fun withHeaders(headers: Map<String, String>): RequestBuilder {
            this.headers.putAll(headers)
            return this
        }

        fun withParameters(parameters: Map<String, Any>): RequestBuilder {
            this.parameters.putAll(parameters)
            return this
        }

        // Serialises the object with the shared Gson instance and labels the body as
        // application/json.
        private fun toRequestBody(any: Any): RequestBody = gson.toJson(any).toRequestBody("application/json".toMediaType())

        // The base URL is the final request only when there are no hops. Otherwise the last hop's
        // request may carry the method and body, and only if that hop is resolved through a link.
        // A last hop found embedded or by selector sends no request at all.
        private fun follow(): HalResource {
            val firstUrl = baseUrl
            var firstResource = this.fetch(firstUrl, headers, hops.isEmpty())
            val lastHop = hops.lastOrNull()
            for (hop in hops) {
                firstResource = followHop(firstResource, hop, hop == lastHop)
            }
            return firstResource
        }

        private fun followHop(resource: HalResource, hop: Relation, lastHop: Boolean): HalResource {
            var linkedResource: HalResource? = null
            // Relations starting with "$" are tried as selectors first. Embedded resources come
            // before links, so a link is fetched only when nothing embedded matches.
            if (hop.getRelation().startsWith("$"))
                linkedResource = resource.select(hop.getRelation())
            if (linkedResource == null)
                linkedResource = resource.getEmbedded(hop.getRelation())
            if (linkedResource == null)
                resource.getLink(hop.getRelation())?.let { linkedResource = followLink(it, headers, lastHop) }
            if (linkedResource == null)
                throw RelationNotFoundException("Relation not found: " + hop.getRelation())
            return linkedResource!!
        }

        private fun followLink(link: Link, headers: HashMap<String, String>, shouldPost: Boolean): HalResource {
            val url = if (link.getTemplated()) {
                // For example, an href "/orders{?page}" with no parameters becomes "/orders".
                if (parameters.isEmpty()) {
                    link.getHref().substringBefore("{") // without parameters, drop the template part of the href
                } else {
                    link.expand(parameters)
                }
            } else {
                link.getHref()
            }
            return this.fetch(url, headers, shouldPost)
        }

        private fun fetch(url: String, headers: HashMap<String, String>, shouldPost: Boolean): HalResource {
            val json: String = if (shouldPost) {
                linkResolver.resolve(url, method, headers, requestBody)
            } else {
                linkResolver.resolve(url, HttpMethod.GET, headers)
            }

            // An empty response body, which a write request may return, is parsed as an empty JSON
            // object rather than failing.
            val patchedJson = if (json.isEmpty()) "{}" else json
            return try {
                HalResource.parse(patchedJson)
            } catch (e: JsonParseException) {
                // The exception is rethrown with the URL in its message and the parse error kept
                // as its cause.
                throw JsonParseException("Invalid json at $url", e)
            }
        }

        private fun <T> fetchOne(builder: RequestBuilder, clazz: Class<T>, traverson: Traverson, emitter: SingleEmitter<T>) {
            try {
                val result = builder.follow().toObject(clazz, traverson.gson)
                result?.let { emitter.onSuccess(it) }
            } catch (t: Throwable) {
                emitter.onError(t)
            }
        }

        private fun <T> fetchList(builder: RequestBuilder, clazz: Class<T>, traverson: Traverson, emitter: SingleEmitter<List<T>>) {
            try {
                val origin = builder.follow()
                val result = origin.toList(clazz, traverson.gson)
                emitter.onSuccess(result)
            } catch (t: RelationNotFoundException) {
                emitter.onSuccess(listOf())
            } catch (t: Throwable) {
                emitter.onError(t)
            }
        }
    }
}
