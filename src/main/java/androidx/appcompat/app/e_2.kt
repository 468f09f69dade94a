package androidx.appcompat.app

/** The name the code gives AppCompatActivity (the minified androidx's name for it). */
typealias e_2 = AppCompatActivity
