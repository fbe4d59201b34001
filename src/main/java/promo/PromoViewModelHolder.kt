package promo

/**
 * The promo page's binding variable; its binding reads the page's model from viewModel on each
 * click.
 */
class PromoViewModelHolder(storeLinkOpener: StoreLinkOpener) {

    @JvmField
    val viewModel: PromoViewModel = PromoViewModel(storeLinkOpener)
}
