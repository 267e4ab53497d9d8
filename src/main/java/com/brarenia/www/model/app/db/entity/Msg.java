package com.brarenia.www.model.app.db.entity;

public class Msg {
}
