/*
 * Writes changes to an existing radio through the view model's DAO.
 */
package app.viewmodel

import app.data.model.Radio

suspend fun updateRadio(viewModel: RadioViewModel, radio: Radio) {
    viewModel.radioDao.update(radio)
}
