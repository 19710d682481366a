/*
 * Deletes the given radio through the view model's radio DAO.
 */
package app.viewmodel

import app.data.model.Radio

suspend fun deleteRadio(viewModel: RadioViewModel, radio: Radio) {
    viewModel.radioDao.delete(radio)
}
