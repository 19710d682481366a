package app.viewmodel

import app.data.model.Radio

suspend fun deleteRadio(viewModel: RadioViewModel, radio: Radio) {
    viewModel.songDao.delete(radio)
}
