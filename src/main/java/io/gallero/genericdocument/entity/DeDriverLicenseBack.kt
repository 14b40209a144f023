/*
 * Gives eagerly built, typed access to a GenericDocument that holds one Restrictions text field
 * and a Categories child, which in turn holds one child document per category code. The
 * constructor hands the document to GenericDocumentWrapper, then looks up the field by its short
 * name and the child by its DOCUMENT_TYPE. Categories repeats this for each code, and each code
 * class inherits Category, whose init reads three text fields from that code's child. All lookups
 * happen inside constructors, so a missing piece ends construction with a NullPointerException
 * from `!!`. The one exception is B1, which is left null when absent.
 */
package io.gallero.genericdocument.entity

class DeDriverLicenseBack(document: GenericDocument): GenericDocumentWrapper(document) {

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack"
        const val DOCUMENT_TYPE = "DeDriverLicenseBack"
    }

    /**
     * Returns DOCUMENT_NORMALIZED_TYPE; at this level it is equal to DOCUMENT_TYPE (both
     * "DeDriverLicenseBack"), so switching the constant would not change the value. The nested
     * classes return their short DOCUMENT_TYPE, which does differ from their normalized form.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_NORMALIZED_TYPE

    val restrictions: TextFieldWrapper
    val categories: Categories

    /**
     * Runs after the GenericDocumentWrapper constructor. Each `!!` turns a missing field or child
     * into a NullPointerException, so no instance is ever left with some properties unset.
     */
    init {
        // The unqualified FieldNames here is DeDriverLicenseBack.FieldNames, so the lookup key is
        // the short "Restrictions", not the dotted normalized name.
        restrictions = TextFieldWrapper(document.fieldByTypeName(FieldNames.RESTRICTIONS)!!)
        // Building Categories constructs every required code wrapper and reads each code's three
        // fields. A gap anywhere in that tree therefore makes this constructor throw as well.
        categories = Categories(document.childByDocumentType(Categories.DOCUMENT_TYPE)!!)
    }

    /**
     * Open base for every code class. It leaves requiredDocumentType to the subclasses. Its init
     * runs before the subclass body, so each code child must carry Restrictions, ValidFrom and
     * ValidUntil fields.
     */
    open class Category(document: GenericDocument): GenericDocumentWrapper(document) {

        companion object

        /**
         * Unlike the outer objects, these are literal strings rather than concatenations. They
         * contain no code letter, so the keys are the same for A, B and every other code.
         */
        object NormalizedFieldNames {
            const val RESTRICTIONS = "DeDriverLicenseBack.Category.Restrictions"
            const val VALID_FROM = "DeDriverLicenseBack.Category.ValidFrom"
            const val VALID_UNTIL = "DeDriverLicenseBack.Category.ValidUntil"
        }

        object FieldNames {
            const val RESTRICTIONS = "Restrictions"
            const val VALID_FROM = "ValidFrom"
            const val VALID_UNTIL = "ValidUntil"
        }

        val restrictions: TextFieldWrapper
        val validFrom: TextFieldWrapper
        val validUntil: TextFieldWrapper

        /**
         * Qualifying with Category pins the lookup to this nested object. RESTRICTIONS has the
         * same value, "Restrictions", here and in the outer FieldNames, while VALID_FROM and
         * VALID_UNTIL exist only here.
         */
        init {
            restrictions = TextFieldWrapper(document.fieldByTypeName(Category.FieldNames.RESTRICTIONS)!!)
            validFrom = TextFieldWrapper(document.fieldByTypeName(Category.FieldNames.VALID_FROM)!!)
            validUntil = TextFieldWrapper(document.fieldByTypeName(Category.FieldNames.VALID_UNTIL)!!)
        }
    }

    class Categories(document: GenericDocument): GenericDocumentWrapper(document) {

        companion object {
            const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories"
            const val DOCUMENT_TYPE = "Categories"
        }

        /**
         * Returns the short "Categories", not DOCUMENT_NORMALIZED_TYPE
         * ("DeDriverLicenseBack.Categories").
         */
        override val requiredDocumentType: String
            get() = DOCUMENT_TYPE

        val a: A
        val a1: A1
        val a2: A2
        val b: B
        /**
         * B1 is the only nullable category. Every other code is required.
         */
        val b1: B1?
        val be: BE
        val c: C
        val c1: C1
        val c1e: C1E
        val ce: CE
        val d: D
        val d1: D1
        val d1e: D1E
        val de: DE
        val l: L
        val m: M
        val t: T

        /**
         * Each child is found by its class's DOCUMENT_TYPE; for example, C1E looks up the child
         * typed "C1E". A missing child throws a NullPointerException at that line, so the codes
         * after it are never built.
         */
        init {
            a = A(document.childByDocumentType(A.DOCUMENT_TYPE)!!)
            a1 = A1(document.childByDocumentType(A1.DOCUMENT_TYPE)!!)
            a2 = A2(document.childByDocumentType(A2.DOCUMENT_TYPE)!!)
            b = B(document.childByDocumentType(B.DOCUMENT_TYPE)!!)
            // The safe call skips construction when there is no "B1" child. B1's three fields are
            // then never read, and b1 stays null instead of throwing.
            b1 = document.childByDocumentType(B1.DOCUMENT_TYPE)?.let { B1(it) }
            be = BE(document.childByDocumentType(BE.DOCUMENT_TYPE)!!)
            c = C(document.childByDocumentType(C.DOCUMENT_TYPE)!!)
            c1 = C1(document.childByDocumentType(C1.DOCUMENT_TYPE)!!)
            c1e = C1E(document.childByDocumentType(C1E.DOCUMENT_TYPE)!!)
            ce = CE(document.childByDocumentType(CE.DOCUMENT_TYPE)!!)
            d = D(document.childByDocumentType(D.DOCUMENT_TYPE)!!)
            d1 = D1(document.childByDocumentType(D1.DOCUMENT_TYPE)!!)
            d1e = D1E(document.childByDocumentType(D1E.DOCUMENT_TYPE)!!)
            de = DE(document.childByDocumentType(DE.DOCUMENT_TYPE)!!)
            l = L(document.childByDocumentType(L.DOCUMENT_TYPE)!!)
            m = M(document.childByDocumentType(M.DOCUMENT_TYPE)!!)
            t = T(document.childByDocumentType(T.DOCUMENT_TYPE)!!)
        }

        /**
         * Every code class has this shape: DOCUMENT_TYPE is the bare code,
         * DOCUMENT_NORMALIZED_TYPE is "DeDriverLicenseBack.Categories." followed by that code, and
         * requiredDocumentType returns the bare code. All fields come from Category.
         */
        class A(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.A"
                const val DOCUMENT_TYPE = "A"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class A1(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.A1"
                const val DOCUMENT_TYPE = "A1"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class A2(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.A2"
                const val DOCUMENT_TYPE = "A2"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class B(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.B"
                const val DOCUMENT_TYPE = "B"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        /**
         * Same shape as the other codes, but Categories builds it only when a "B1" child is
         * present.
         */
        class B1(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.B1"
                const val DOCUMENT_TYPE = "B1"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class BE(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.BE"
                const val DOCUMENT_TYPE = "BE"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class C(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.C"
                const val DOCUMENT_TYPE = "C"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class C1(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.C1"
                const val DOCUMENT_TYPE = "C1"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class C1E(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.C1E"
                const val DOCUMENT_TYPE = "C1E"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class CE(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.CE"
                const val DOCUMENT_TYPE = "CE"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class D(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.D"
                const val DOCUMENT_TYPE = "D"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class D1(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.D1"
                const val DOCUMENT_TYPE = "D1"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class D1E(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.D1E"
                const val DOCUMENT_TYPE = "D1E"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class DE(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.DE"
                const val DOCUMENT_TYPE = "DE"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class L(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.L"
                const val DOCUMENT_TYPE = "L"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        class M(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.M"
                const val DOCUMENT_TYPE = "M"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

        /**
         * T is the last code that Categories builds. Adding a code means a new class here, a
         * property, and a lookup line in the Categories init.
         */
        class T(document: GenericDocument): Category(document) {

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack.Categories.T"
                const val DOCUMENT_TYPE = "T"
            }

            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

        }

    }

    /**
     * Built at compile time from two consts: "DeDriverLicenseBack" + "." + "Restrictions" gives
     * "DeDriverLicenseBack.Restrictions".
     */
    object NormalizedFieldNames {
        const val RESTRICTIONS = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.RESTRICTIONS
    }

    /**
     * These short names are the keys passed to fieldByTypeName in init. The normalized names above
     * are derived from them, so renaming one changes both.
     */
    object FieldNames {
        const val RESTRICTIONS = "Restrictions"
    }
}
