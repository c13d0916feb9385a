/*
 * Converts the JSON response of ArticlesOnDetailQuery to and from its Kotlin model types, with one
 * Adapter object per nested type. Reading starts at Data, which reads the three objects byTag,
 * bySection and byAuthor; each holds a results list whose entries go through Result, Result1 or
 * Result2. Those in turn pass each sub-object to a small adapter that reads __typename, rewinds
 * the reader and hands the same JSON object to a shared fragment adapter. Writing follows the same
 * path, emitting every key in a fixed order. Each adapter's RESPONSE_NAMES positions must match
 * its when branches, and any sub-object whose adapter rewinds must be wrapped with obj(true) so
 * that the reader can go back over it.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.ArticlesOnDetailQuery
import cz.valnovia.sport.zetko.fragment.AuthorsFragment
import cz.valnovia.sport.zetko.fragment.AuthorsFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.ImageComponentFragment
import cz.valnovia.sport.zetko.fragment.ImageComponentFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.PublicationFragment
import cz.valnovia.sport.zetko.fragment.PublicationFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.SectionFragment
import cz.valnovia.sport.zetko.fragment.SectionFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.TitleFragment
import cz.valnovia.sport.zetko.fragment.TitleFragmentImpl_ResponseAdapter

/**
 * Groups the adapters. None of them holds mutable state: every call works only on its own local
 * variables and on the reader or writer it is given, and each object's only field is its fixed
 * RESPONSE_NAMES list.
 */
object ArticlesOnDetailQuery_ResponseAdapter {

    /**
     * Top-level adapter for the query's data object, in which byTag, bySection and byAuthor are
     * all required keys.
     */
    object Data : Adapter<ArticlesOnDetailQuery.Data> {
        /**
         * Accepts the keys in whatever order the JSON gives them and keeps each one in a local. It
         * checks for absent required keys only after the object has been read to its end.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Data {
            // Each local starts as null, so a null after the loop means its key never appeared.
            var byTag: ArticlesOnDetailQuery.ByTag? = null
            var bySection: ArticlesOnDetailQuery.BySection? = null
            var byAuthor: ArticlesOnDetailQuery.ByAuthor? = null
            // selectName returns the position of the next recognised key in RESPONSE_NAMES, and
            // any other result leaves the loop. If a key appears twice, the later value overwrites
            // the earlier one.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The plain obj() wrapper consumes the braces around the nested object. No
                    // buffering is needed because ByTag never rewinds the reader.
                    0 -> byTag = ByTag.obj().fromJson(reader, customScalarAdapters)
                    1 -> bySection = BySection.obj().fromJson(reader, customScalarAdapters)
                    2 -> byAuthor = ByAuthor.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Each absent key throws through missingField, and the checks run in argument order.
            // For example, with both bySection and byAuthor absent, the error names bySection and
            // byAuthor is never checked.
            return ArticlesOnDetailQuery.Data(
                byTag = byTag ?: missingField(reader, "byTag"),
                bySection = bySection ?: missingField(reader, "bySection"),
                byAuthor = byAuthor ?: missingField(reader, "byAuthor")
            )
        }
    
        /**
         * Writes only names and values, not braces. The caller must already have opened the
         * surrounding JSON object, just as the obj() wrapper does for the nested adapters called
         * here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Data) {
            writer.name("byTag")
            ByTag.obj().toJson(writer, customScalarAdapters, value.byTag)
            writer.name("bySection")
            BySection.obj().toJson(writer, customScalarAdapters, value.bySection)
            writer.name("byAuthor")
            ByAuthor.obj().toJson(writer, customScalarAdapters, value.byAuthor)
        }
    
        /**
         * Positions 0, 1 and 2 are the branch numbers in fromJson. Reordering this list without
         * also changing the branches would parse, for example, the bySection value with the ByTag
         * adapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("byTag", "bySection", "byAuthor")
    }

    /**
     * Reads one object holding an optional results list. Unlike Data it has no required keys, so
     * an empty JSON object yields a ByTag whose results is null.
     */
    object ByTag : Adapter<ArticlesOnDetailQuery.ByTag> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.ByTag {
            var results: List<ArticlesOnDetailQuery.Result>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The adapters compose inside out: obj() reads one Result object, list() reads
                    // a JSON array of them, and nullable() lets the whole array be null. The
                    // entries carry no nullable() of their own, so a null entry is handed to the
                    // Result object adapter instead of being turned into null.
                    0 -> results = Result.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // results is null both when the key is absent and when it is JSON null; the built
            // object does not tell the two apart.
            return ArticlesOnDetailQuery.ByTag(
                results = results
            )
        }
    
        /**
         * Always writes the results key. The nullable() wrapper emits JSON null when value.results
         * is null, so the key is present even when empty of data.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.ByTag) {
            writer.name("results")
            Result.obj().list().nullable().toJson(writer, customScalarAdapters, value.results)
        }
    
        /**
         * The single position 0 matches the single when branch in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("results")
    }

    /**
     * Reads one article entry of the byTag results list. Of its nine keys, id, authors, curators,
     * dateUpdated and title may be absent or null, while previewImage, publication, slug and
     * mainSection must be present.
     */
    object Result : Adapter<ArticlesOnDetailQuery.Result> {
        /**
         * Every sub-object handled by a fragment-backed adapter is read through obj(true). This
         * buffered wrapper first reads the whole JSON object into memory, which is what lets
         * Author, PreviewImage and the others call reader.rewind() and read the object a second
         * time.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Result {
            var id: Int? = null
            var authors: List<ArticlesOnDetailQuery.Author?>? = null
            var curators: List<ArticlesOnDetailQuery.Curator?>? = null
            var dateUpdated: Int? = null
            var previewImage: ArticlesOnDetailQuery.PreviewImage? = null
            var publication: ArticlesOnDetailQuery.Publication? = null
            var title: ArticlesOnDetailQuery.Title? = null
            var slug: String? = null
            var mainSection: ArticlesOnDetailQuery.MainSection? = null
            // For input {"slug":"s","id":5}, selectName returns 7 and slug becomes "s", then
            // returns 0 and id becomes 5. The next result falls outside 0..8 and ends the loop;
            // previewImage is still null, so the constructor below throws for previewImage.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableIntAdapter maps JSON null to null, so id is null both when the key
                    // is absent and when its value is null.
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // authors is a nullable list of nullable Authors, so the array itself and each
                    // entry in it may be JSON null. Each non-null entry is buffered so that Author
                    // can rewind over it.
                    1 -> authors = Author.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // curators uses the same wrapper chain as authors, with entries read by
                    // Curator.
                    2 -> curators = Curator.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // Held as a plain Int, read the same way as id; this adapter does no date
                    // conversion.
                    3 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // previewImage has no nullable() wrapper, so the key must carry an object. An
                    // absent key is caught by missingField after the loop.
                    4 -> previewImage = PreviewImage.obj(true).fromJson(reader, customScalarAdapters)
                    5 -> publication = Publication.obj(true).fromJson(reader, customScalarAdapters)
                    // Among the object keys, only title is wrapped in nullable(), so a JSON null
                    // title is accepted and kept as null.
                    6 -> title = Title.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // StringAdapter takes a string value without a nullable() wrapper, and slug is
                    // also checked as required after the loop.
                    7 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> mainSection = MainSection.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Required keys are checked in argument order: previewImage, publication, slug, then
            // mainSection. The first absent one throws, so the keys after it are never checked.
            return ArticlesOnDetailQuery.Result(
                id = id,
                authors = authors,
                curators = curators,
                dateUpdated = dateUpdated,
                previewImage = previewImage ?: missingField(reader, "previewImage"),
                publication = publication ?: missingField(reader, "publication"),
                title = title,
                slug = slug ?: missingField(reader, "slug"),
                mainSection = mainSection ?: missingField(reader, "mainSection")
            )
        }
    
        /**
         * Writes all nine keys in RESPONSE_NAMES order, with null values written as JSON null.
         * Fragment-backed sub-objects go through the same buffered obj(true) wrappers used for
         * reading, which collect a sub-object in memory before emitting it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Result) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("authors")
            // Uses the same wrapper chain as the read, so a null list and null entries are written
            // back as JSON null.
            Author.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.authors)
            writer.name("curators")
            Curator.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.curators)
            writer.name("dateUpdated")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
            writer.name("previewImage")
            PreviewImage.obj(true).toJson(writer, customScalarAdapters, value.previewImage)
            writer.name("publication")
            Publication.obj(true).toJson(writer, customScalarAdapters, value.publication)
            writer.name("title")
            Title.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
            writer.name("slug")
            StringAdapter.toJson(writer, customScalarAdapters, value.slug)
            writer.name("mainSection")
            MainSection.obj(true).toJson(writer, customScalarAdapters, value.mainSection)
        }
    
        /**
         * Positions 0 to 8 must line up with the when branches in fromJson. Result1 and Result2
         * declare equal lists that must stay in step with their own branches in the same way.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "authors", "curators", "dateUpdated", "previewImage", "publication", "title", "slug", "mainSection")
    }

    /**
     * Has the same shape as ByTag but builds a BySection from Result1 entries. The results key is
     * optional and may be null.
     */
    object BySection : Adapter<ArticlesOnDetailQuery.BySection> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.BySection {
            var results: List<ArticlesOnDetailQuery.Result1>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // List entries must be objects, and only the array as a whole may be null, as
                    // in ByTag.
                    0 -> results = Result1.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ArticlesOnDetailQuery.BySection(
                results = results
            )
        }
    
        /**
         * Always emits the results key, writing null when there are no results.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.BySection) {
            writer.name("results")
            Result1.obj().list().nullable().toJson(writer, customScalarAdapters, value.results)
        }
    
        /**
         * The single position 0 matches the single branch in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("results")
    }

    /**
     * Reads entries of the bySection results list, with the same nine keys and the same required
     * set as Result. It differs from Result only in the Kotlin types it builds and the numbered
     * adapters it calls.
     */
    object Result1 : Adapter<ArticlesOnDetailQuery.Result1> {
        /**
         * Fragment-backed keys are again read through buffered obj(true) wrappers, for the same
         * rewind reason as in Result.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Result1 {
            var id: Int? = null
            var authors: List<ArticlesOnDetailQuery.Author1?>? = null
            var curators: List<ArticlesOnDetailQuery.Curator1?>? = null
            var dateUpdated: Int? = null
            var previewImage: ArticlesOnDetailQuery.PreviewImage1? = null
            var publication: ArticlesOnDetailQuery.Publication1? = null
            var title: ArticlesOnDetailQuery.Title1? = null
            var slug: String? = null
            var mainSection: ArticlesOnDetailQuery.MainSection1? = null
            // Keys may arrive in any order, and the locals collect them until selectName yields no
            // position in 0..8.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The array and each of its entries may be null, and every non-null Author1 is
                    // buffered before it is read.
                    1 -> authors = Author1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> curators = Curator1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> previewImage = PreviewImage1.obj(true).fromJson(reader, customScalarAdapters)
                    5 -> publication = Publication1.obj(true).fromJson(reader, customScalarAdapters)
                    // title is the only object key allowed to be JSON null.
                    6 -> title = Title1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    7 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> mainSection = MainSection1.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // previewImage, publication, slug and mainSection throw through missingField when
            // absent. id, authors, curators, dateUpdated and title are passed on as possibly null.
            return ArticlesOnDetailQuery.Result1(
                id = id,
                authors = authors,
                curators = curators,
                dateUpdated = dateUpdated,
                previewImage = previewImage ?: missingField(reader, "previewImage"),
                publication = publication ?: missingField(reader, "publication"),
                title = title,
                slug = slug ?: missingField(reader, "slug"),
                mainSection = mainSection ?: missingField(reader, "mainSection")
            )
        }
    
        /**
         * Mirrors Result.toJson key for key, using the numbered adapters, and emits null values as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Result1) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("authors")
            Author1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.authors)
            writer.name("curators")
            Curator1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.curators)
            writer.name("dateUpdated")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
            writer.name("previewImage")
            PreviewImage1.obj(true).toJson(writer, customScalarAdapters, value.previewImage)
            writer.name("publication")
            Publication1.obj(true).toJson(writer, customScalarAdapters, value.publication)
            writer.name("title")
            Title1.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
            writer.name("slug")
            StringAdapter.toJson(writer, customScalarAdapters, value.slug)
            writer.name("mainSection")
            MainSection1.obj(true).toJson(writer, customScalarAdapters, value.mainSection)
        }
    
        /**
         * Must keep the same order as the branches above.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "authors", "curators", "dateUpdated", "previewImage", "publication", "title", "slug", "mainSection")
    }

    /**
     * Has the same shape as ByTag and BySection and builds a ByAuthor from Result2 entries.
     * results may be absent or null.
     */
    object ByAuthor : Adapter<ArticlesOnDetailQuery.ByAuthor> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.ByAuthor {
            var results: List<ArticlesOnDetailQuery.Result2>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Non-null Result2 objects inside a nullable array, as in the other two result
                    // lists.
                    0 -> results = Result2.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ArticlesOnDetailQuery.ByAuthor(
                results = results
            )
        }
    
        /**
         * Always emits the results key, writing null when value.results is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.ByAuthor) {
            writer.name("results")
            Result2.obj().list().nullable().toJson(writer, customScalarAdapters, value.results)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("results")
    }

    /**
     * Reads entries of the byAuthor results list with the same nine keys and rules as Result and
     * Result1, building Result2 and its numbered nested types.
     */
    object Result2 : Adapter<ArticlesOnDetailQuery.Result2> {
        /**
         * Buffered obj(true) wrappers are needed on every fragment-backed key, since each of those
         * adapters rewinds the reader.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Result2 {
            var id: Int? = null
            var authors: List<ArticlesOnDetailQuery.Author2?>? = null
            var curators: List<ArticlesOnDetailQuery.Curator2?>? = null
            var dateUpdated: Int? = null
            var previewImage: ArticlesOnDetailQuery.PreviewImage2? = null
            var publication: ArticlesOnDetailQuery.Publication2? = null
            var title: ArticlesOnDetailQuery.Title2? = null
            var slug: String? = null
            var mainSection: ArticlesOnDetailQuery.MainSection2? = null
            // Collects keys until selectName returns no position in 0..8. If a key is repeated,
            // its last value wins.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> authors = Author2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> curators = Curator2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> previewImage = PreviewImage2.obj(true).fromJson(reader, customScalarAdapters)
                    5 -> publication = Publication2.obj(true).fromJson(reader, customScalarAdapters)
                    // A JSON null title is skipped by the nullable() wrapper and never reaches
                    // Title2.
                    6 -> title = Title2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    7 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> mainSection = MainSection2.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The first absent key among previewImage, publication, slug and mainSection throws,
            // in that order.
            return ArticlesOnDetailQuery.Result2(
                id = id,
                authors = authors,
                curators = curators,
                dateUpdated = dateUpdated,
                previewImage = previewImage ?: missingField(reader, "previewImage"),
                publication = publication ?: missingField(reader, "publication"),
                title = title,
                slug = slug ?: missingField(reader, "slug"),
                mainSection = mainSection ?: missingField(reader, "mainSection")
            )
        }
    
        /**
         * Writes the nine keys in RESPONSE_NAMES order, with nulls emitted as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Result2) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("authors")
            Author2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.authors)
            writer.name("curators")
            Curator2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.curators)
            writer.name("dateUpdated")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
            writer.name("previewImage")
            PreviewImage2.obj(true).toJson(writer, customScalarAdapters, value.previewImage)
            writer.name("publication")
            Publication2.obj(true).toJson(writer, customScalarAdapters, value.publication)
            writer.name("title")
            Title2.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
            writer.name("slug")
            StringAdapter.toJson(writer, customScalarAdapters, value.slug)
            writer.name("mainSection")
            MainSection2.obj(true).toJson(writer, customScalarAdapters, value.mainSection)
        }
    
        /**
         * Each position here is the branch number used in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "authors", "curators", "dateUpdated", "previewImage", "publication", "title", "slug", "mainSection")
    }

    /**
     * Reads one author object in two passes. The first pass takes only __typename; the second
     * rewinds to the start of the same object and reads all of it through the shared
     * AuthorsFragment adapter. Both passes need a buffered reader, which the obj(true) wrapper in
     * Result provides.
     */
    object Author : Adapter<ArticlesOnDetailQuery.Author> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Author {
            var __typename: String? = null
            var authorsFragment: AuthorsFragment? = null
            // Only __typename is taken in this pass; the fragment adapter reads every other key
            // after the rewind.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Moves the reader back to the first key of this object. Without this step, the
            // fragment adapter would start at the end of the object and find none of its keys.
            reader.rewind()
            // Reads the same object a second time, including __typename and every key passed over
            // above, into an AuthorsFragment.
            authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)
            // __typename is required even though the fragment adapter has also seen the object. A
            // missing __typename throws only after the fragment has already been read.
            return ArticlesOnDetailQuery.Author(
                __typename = __typename ?: missingField(reader, "__typename"),
                authorsFragment = authorsFragment
            )
        }
    
        /**
         * Writes __typename and then lets the fragment adapter add its own keys into the same open
         * object. Neither step writes braces, so the obj(true) wrapper in Result opens and closes
         * the object around both.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Author) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
        }
    
        /**
         * Only __typename is matched directly; every other key belongs to the fragment.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Uses the same two-pass read as Author, building Author1 for bySection entries.
     */
    object Author1 : Adapter<ArticlesOnDetailQuery.Author1> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Author1 {
            var __typename: String? = null
            var authorsFragment: AuthorsFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewinding depends on the buffered reader that Result1 supplies through obj(true).
            reader.rewind()
            authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Author1(
                __typename = __typename ?: missingField(reader, "__typename"),
                authorsFragment = authorsFragment
            )
        }
    
        /**
         * Writes __typename and the fragment's keys into one object opened by the caller's
         * wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Author1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Uses the same two-pass read as Author, building Author2 for byAuthor entries.
     */
    object Author2 : Adapter<ArticlesOnDetailQuery.Author2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Author2 {
            var __typename: String? = null
            var authorsFragment: AuthorsFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Goes back to the object's start so the fragment adapter sees all of its keys.
            reader.rewind()
            authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Author2(
                __typename = __typename ?: missingField(reader, "__typename"),
                authorsFragment = authorsFragment
            )
        }
    
        /**
         * Writes __typename first, then the AuthorsFragment keys, with no braces of its own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Author2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads a curator through the same AuthorsFragment adapter used for authors, so curator
     * entries carry the same fragment data as author entries.
     */
    object Curator : Adapter<ArticlesOnDetailQuery.Curator> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Curator {
            var __typename: String? = null
            var authorsFragment: AuthorsFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Valid only under the buffered obj(true) wrapper used for curators in Result.
            reader.rewind()
            authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Curator(
                __typename = __typename ?: missingField(reader, "__typename"),
                authorsFragment = authorsFragment
            )
        }
    
        /**
         * Writes __typename, then the fragment keys, into the object opened by the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Curator) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Has the same two-pass read as Curator, building Curator1 for bySection entries.
     */
    object Curator1 : Adapter<ArticlesOnDetailQuery.Curator1> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Curator1 {
            var __typename: String? = null
            var authorsFragment: AuthorsFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Relies on the buffered wrapper from Result1, as Author1 does.
            reader.rewind()
            authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Curator1(
                __typename = __typename ?: missingField(reader, "__typename"),
                authorsFragment = authorsFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Curator1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Has the same two-pass read as Curator, building Curator2 for byAuthor entries.
     */
    object Curator2 : Adapter<ArticlesOnDetailQuery.Curator2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Curator2 {
            var __typename: String? = null
            var authorsFragment: AuthorsFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Re-reads the buffered object from its first key for the fragment adapter.
            reader.rewind()
            authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Curator2(
                __typename = __typename ?: missingField(reader, "__typename"),
                authorsFragment = authorsFragment
            )
        }
    
        /**
         * Writes __typename and the fragment keys into one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Curator2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads a preview image with the same two passes as Author, handing the rewound object to the
     * ImageComponentFragment adapter. The key is required in Result, so this adapter always runs
     * for a valid entry.
     */
    object PreviewImage : Adapter<ArticlesOnDetailQuery.PreviewImage> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.PreviewImage {
            var __typename: String? = null
            var imageComponentFragment: ImageComponentFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewinding works only because Result reads previewImage through obj(true).
            reader.rewind()
            // Reads every key of the image object again, including __typename, into an
            // ImageComponentFragment.
            imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.PreviewImage(
                __typename = __typename ?: missingField(reader, "__typename"),
                imageComponentFragment = imageComponentFragment
            )
        }
    
        /**
         * Writes __typename, then the image fragment's keys, inside the object opened by the
         * buffered wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.PreviewImage) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as PreviewImage, building PreviewImage1 for bySection entries.
     */
    object PreviewImage1 : Adapter<ArticlesOnDetailQuery.PreviewImage1> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.PreviewImage1 {
            var __typename: String? = null
            var imageComponentFragment: ImageComponentFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Returns to the object's start for the fragment pass.
            reader.rewind()
            imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.PreviewImage1(
                __typename = __typename ?: missingField(reader, "__typename"),
                imageComponentFragment = imageComponentFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.PreviewImage1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as PreviewImage, building PreviewImage2 for byAuthor entries.
     */
    object PreviewImage2 : Adapter<ArticlesOnDetailQuery.PreviewImage2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.PreviewImage2 {
            var __typename: String? = null
            var imageComponentFragment: ImageComponentFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Needs the buffered reader supplied by Result2.
            reader.rewind()
            imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.PreviewImage2(
                __typename = __typename ?: missingField(reader, "__typename"),
                imageComponentFragment = imageComponentFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.PreviewImage2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads the publication object in two passes, with PublicationFragment handling every key
     * after the rewind. publication is required, so this always runs for a valid entry.
     */
    object Publication : Adapter<ArticlesOnDetailQuery.Publication> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Publication {
            var __typename: String? = null
            var publicationFragment: PublicationFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Without this rewind, the PublicationFragment adapter would start at the end of the
            // object and find no keys.
            reader.rewind()
            publicationFragment = PublicationFragmentImpl_ResponseAdapter.PublicationFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Publication(
                __typename = __typename ?: missingField(reader, "__typename"),
                publicationFragment = publicationFragment
            )
        }
    
        /**
         * The fragment's keys are written into the same object as __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Publication) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PublicationFragmentImpl_ResponseAdapter.PublicationFragment.toJson(writer, customScalarAdapters, value.publicationFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as Publication, building Publication1 for bySection entries.
     */
    object Publication1 : Adapter<ArticlesOnDetailQuery.Publication1> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Publication1 {
            var __typename: String? = null
            var publicationFragment: PublicationFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Goes back over the buffered object for the fragment pass.
            reader.rewind()
            publicationFragment = PublicationFragmentImpl_ResponseAdapter.PublicationFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Publication1(
                __typename = __typename ?: missingField(reader, "__typename"),
                publicationFragment = publicationFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Publication1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PublicationFragmentImpl_ResponseAdapter.PublicationFragment.toJson(writer, customScalarAdapters, value.publicationFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as Publication, building Publication2 for byAuthor entries.
     */
    object Publication2 : Adapter<ArticlesOnDetailQuery.Publication2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Publication2 {
            var __typename: String? = null
            var publicationFragment: PublicationFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Depends on the buffered obj(true) wrapper in Result2.
            reader.rewind()
            publicationFragment = PublicationFragmentImpl_ResponseAdapter.PublicationFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Publication2(
                __typename = __typename ?: missingField(reader, "__typename"),
                publicationFragment = publicationFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Publication2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PublicationFragmentImpl_ResponseAdapter.PublicationFragment.toJson(writer, customScalarAdapters, value.publicationFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reached only through a nullable() wrapper in Result, so a JSON null title never gets here.
     * An object title is read with the same rewind-and-fragment steps as Author.
     */
    object Title : Adapter<ArticlesOnDetailQuery.Title> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Title {
            var __typename: String? = null
            var titleFragment: TitleFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Returns to the object's first key so TitleFragment reads the whole title.
            reader.rewind()
            titleFragment = TitleFragmentImpl_ResponseAdapter.TitleFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Title(
                __typename = __typename ?: missingField(reader, "__typename"),
                titleFragment = titleFragment
            )
        }
    
        /**
         * Writes __typename, then the TitleFragment keys, into one object. A null title is handled
         * by the nullable() wrapper before this method is called.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Title) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TitleFragmentImpl_ResponseAdapter.TitleFragment.toJson(writer, customScalarAdapters, value.titleFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as Title, building Title1 for bySection entries.
     */
    object Title1 : Adapter<ArticlesOnDetailQuery.Title1> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Title1 {
            var __typename: String? = null
            var titleFragment: TitleFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Valid only under the buffered wrapper used for title in Result1.
            reader.rewind()
            titleFragment = TitleFragmentImpl_ResponseAdapter.TitleFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Title1(
                __typename = __typename ?: missingField(reader, "__typename"),
                titleFragment = titleFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Title1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TitleFragmentImpl_ResponseAdapter.TitleFragment.toJson(writer, customScalarAdapters, value.titleFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as Title, building Title2 for byAuthor entries.
     */
    object Title2 : Adapter<ArticlesOnDetailQuery.Title2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.Title2 {
            var __typename: String? = null
            var titleFragment: TitleFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Re-reads the buffered title object from its start.
            reader.rewind()
            titleFragment = TitleFragmentImpl_ResponseAdapter.TitleFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.Title2(
                __typename = __typename ?: missingField(reader, "__typename"),
                titleFragment = titleFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.Title2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TitleFragmentImpl_ResponseAdapter.TitleFragment.toJson(writer, customScalarAdapters, value.titleFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads the required mainSection object in two passes, with SectionFragment reading every key
     * after the rewind.
     */
    object MainSection : Adapter<ArticlesOnDetailQuery.MainSection> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.MainSection {
            var __typename: String? = null
            var sectionFragment: SectionFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewinding relies on Result reading mainSection through obj(true).
            reader.rewind()
            sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.MainSection(
                __typename = __typename ?: missingField(reader, "__typename"),
                sectionFragment = sectionFragment
            )
        }
    
        /**
         * Writes __typename and then the SectionFragment keys into the object opened by the
         * caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.MainSection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as MainSection, building MainSection1 for bySection entries.
     */
    object MainSection1 : Adapter<ArticlesOnDetailQuery.MainSection1> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.MainSection1 {
            var __typename: String? = null
            var sectionFragment: SectionFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Goes back to the object's start for the fragment pass.
            reader.rewind()
            sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.MainSection1(
                __typename = __typename ?: missingField(reader, "__typename"),
                sectionFragment = sectionFragment
            )
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.MainSection1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
        }
    
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same as MainSection, building MainSection2 for byAuthor entries.
     */
    object MainSection2 : Adapter<ArticlesOnDetailQuery.MainSection2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesOnDetailQuery.MainSection2 {
            var __typename: String? = null
            var sectionFragment: SectionFragment? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Needs the buffered reader supplied by Result2.
            reader.rewind()
            sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)
            return ArticlesOnDetailQuery.MainSection2(
                __typename = __typename ?: missingField(reader, "__typename"),
                sectionFragment = sectionFragment
            )
        }
    
        /**
         * Writes __typename first, then the section fragment's keys, with no braces of its own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesOnDetailQuery.MainSection2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
        }
    
        /**
         * Only __typename is matched here; the SectionFragment adapter reads everything else.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
