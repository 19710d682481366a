package app.viewmodel

suspend fun setRadiosIdle(viewModel: RadioViewModel) {
    viewModel.songDao.refreshFavorites()
}
