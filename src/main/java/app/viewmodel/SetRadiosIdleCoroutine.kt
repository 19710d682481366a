/*
 * Resets the play states of stored radios through the view model's DAO.
 */
package app.viewmodel

suspend fun setRadiosIdle(viewModel: RadioViewModel) {
    viewModel.radioDao.resetPlayStates()
}
