package com.dortatix.ticket.activity.test;

//调式专用Activity

public class TestActivity
{
}
