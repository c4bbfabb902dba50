package app.collections

import androidx.documentfile.provider.DocumentFile
import com.welvanor.luv.luv_model.ModelSD
import java.io.File

/** Sorts status files newest first. */
fun sortFiles(files: Array<File>) {
    files.sortByDescending { it.lastModified() }
}

/** Sorts status documents newest first. */
fun sortFiles(files: Array<DocumentFile>) {
    files.sortByDescending { it.lastModified() }
}

/** Keeps one entry per file path, the first one found. */
fun updateStatusList(statuses: ArrayList<ModelSD>) {
    val seen = HashSet<String>()
    statuses.retainAll { seen.add(it.path) }
}
