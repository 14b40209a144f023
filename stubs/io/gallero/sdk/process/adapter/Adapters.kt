// Stand-in for the scanning engine's Gson adapters (engine not in the tree): points as {x, y},
// filter and tune types by their codes, as the image processor reads them.
package io.gallero.sdk.process.adapter

import android.graphics.PointF
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import document.ImageFilterType
import io.gallero.sdk.process.ImageFilterTuneType

class PointFAdapter : TypeAdapter<PointF>() {
    override fun write(out: JsonWriter, value: PointF) {
        out.beginObject().name("x").value(value.x.toDouble()).name("y").value(value.y.toDouble()).endObject()
    }

    override fun read(reader: JsonReader): PointF {
        val point = PointF()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "x" -> point.x = reader.nextDouble().toFloat()
                "y" -> point.y = reader.nextDouble().toFloat()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return point
    }
}

class ImageFilterTypeAdapter : TypeAdapter<ImageFilterType>() {
    override fun write(out: JsonWriter, value: ImageFilterType) {
        out.value(value.code)
    }

    override fun read(reader: JsonReader): ImageFilterType = ImageFilterType.fromCode(reader.nextInt())
}

internal class ImageFilterTuneTypeAdapter : TypeAdapter<ImageFilterTuneType>() {
    override fun write(out: JsonWriter, value: ImageFilterTuneType) {
        out.value(value.code)
    }

    override fun read(reader: JsonReader): ImageFilterTuneType = ImageFilterTuneType.fromCode(reader.nextInt())!!
}
