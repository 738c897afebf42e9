package app.request2

import android.net.Uri
import com.evnetra.welnezo.usecase.entities.UploadedFileEntity
import kotlinx.coroutines.flow.Flow

/**
 * Uploads a picked image as a profile image; emits the stored file's description.
 */
interface UploadProfileImageUseCase {
    operator fun invoke(args: UploadParams): Flow<UploadedFileEntity>

    data class UploadParams(val uri: Uri)
}
