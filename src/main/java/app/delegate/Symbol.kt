package app.delegate

/** A marker value that is compared by identity. */
class Symbol(val symbol: String)
