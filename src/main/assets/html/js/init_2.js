// Word sections: a speaker plays its data-src-mp3, a thumbnail opens its full-size picture.
document.addEventListener("click", function (e) {
    var el = e.target;
    if (el.getAttribute("data-src-mp3")) {
        new Audio(el.getAttribute("data-src-mp3")).play();
    } else if (el.tagName === "IMG" && el.src.indexOf("/thumbnails/") >= 0) {
        Android.OpenImgDetail(el.src);
    }
});
