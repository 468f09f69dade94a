package subjects

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The current song stream: a new observer first gets the latest song, then each change. */
class SongSubject<T : Any> : DataSubject<T>(BehaviorSubject.create<T>().toSerialized())
