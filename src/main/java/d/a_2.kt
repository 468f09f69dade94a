package d

import androidx.activity.result.ActivityResultCallback

/** An activity result callback under its short name: [a] receives the result. */
fun interface a_2<O> : ActivityResultCallback<O> {
    fun a(value: O)

    override fun onActivityResult(result: O) = a(result)
}
