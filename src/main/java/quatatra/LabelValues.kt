package quatatra

/**
 * The ad location logged with ad events: the label values in order, joined by underscores.
 */
fun List<LabelValue>.joinLabels(): String = joinToString("_") { it.getValue() }

/**
 * Keeps the labels that are no kind, and of the kind labels only those of [kind]'s class.
 */
fun List<LabelValue>.filterByKind(kind: LabelKind): List<LabelValue> =
    filter { it !is LabelKind || it::class == kind::class }
