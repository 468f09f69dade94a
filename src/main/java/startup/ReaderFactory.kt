package startup

import androidx.media3.common.Format
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.TsPayloadReader

/** media3's default readers of transport-stream payloads; [closedCaptionFormats] are the caption formats to expect. */
class ReaderFactory(closedCaptionFormats: List<Format>) :
    TsPayloadReader.Factory by DefaultTsPayloadReaderFactory(0, closedCaptionFormats)
